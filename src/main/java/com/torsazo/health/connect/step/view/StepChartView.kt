/*
 * Subclasses draw the chart and fill listFragments with bars; this class adds a touch-driven
 * overlay drawn into an offscreen bitmap that onDraw paints over the chart. A touch down on a bar
 * selects it, and showItem draws a rounded detail window plus a vertical line from topViewHeight
 * to the bar top, reporting the values to windowListener. Dragging moves the shown bar by the
 * finger's horizontal offset. Lifting schedules dismiss after 3000 ms through MessageHandler and
 * handleMessage. A down in the top strip clears the selection, and the overlay can only be drawn
 * after onSizeChanged has run with a non-empty size.
 */
package com.torsazo.health.connect.step.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.torsazo.health.companion.ui.StateListener
import res.ColorRes
import res.DimenRes
import res.StringResources
import com.google.android.material.color.MaterialColors
import kotlin.math.max

abstract class StepChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), MessageHandler.HandlerCallback {

    /**
     * Offscreen canvas over bitmap holding the overlay, so the overlay persists across frames
     * until cleared; it is null until the first non-empty onSizeChanged, and the null-safe draw
     * calls skip drawing until then.
     */
    private var canvas: Canvas? = null
    private var bitmap: Bitmap? = null

    @ColorInt
    private var primaryColor: Int = 0

    @ColorInt
    private var secondaryColor: Int = 0
    private var textPadding = 0
    /**
     * Lower bound in pixels for the detail window width.
     */
    private var minWidth = 0
    /**
     * Height of the top strip in which a touch down dismisses a current selection.
     */
    private var topHitHeight = 0
    /**
     * Recomputed on each measureItemWidth call and read right after by drawDetailWindow to place
     * the window's top edge.
     */
    private var textBlockHeight = 0
    private var cornerRadius = 0
    private var lineStrokeWidth = 0
    /**
     * Bars supplied by subclasses; hit-testing returns the first match in list order, and
     * aggregateByType scans the whole list.
     */
    protected var listFragments: MutableList<BarEntry> = ArrayList()
    var currentDateType = 0
    /**
     * Set on touch down and cleared by dismiss; a drag changes only shownItem, so drag offsets
     * stay relative to this bar.
     */
    private var selectedItem: BarEntry? = null
    /**
     * Last bar drawn by showItem; dismiss does not reset it, which is why a tap compares against
     * both fields.
     */
    private var shownItem: BarEntry? = null
    /**
     * The what code of the delayed auto-hide message.
     */
    private val hideMessageId = 101
    private var touchDownX = 0f

    private val linePath: Path by lazy { Path() }
    private val connectLinePaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val timeTextPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val valueTextPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val detailDataWindowRectF: RectF by lazy { RectF() }
    private val detailDataWindowPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * A value of 0 hides the second value in the detail window, when currentDateType is 1
     * (dayVsIndex) or 2 (monthVsIndex).
     */
    var dayVsIndex = 1
    var monthVsIndex = 1
    var stateListener: StateListener? = null
    var windowListener: WindowListener? = null

    /**
     * Resolved from the theme on first use; getColor falls back to 0, fully transparent, when the
     * attribute is missing.
     */
    private val textColorPrimary: Int by lazy {
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        color
    }

    /**
     * Scratch rect shared by all text measurements; each getTextBounds overwrites it, so a height
     * must be read before the next measurement.
     */
    private val bounds: Rect by lazy { Rect() }
    /**
     * Y of the detail window's bottom edge and start of the connecting line; at 0 or below, no
     * window is drawn and only windowListener is told.
     */
    var topViewHeight = 0f
    /**
     * Built on first use, which happens in onTouchEvent, so hide messages run on the thread that
     * delivers touch events.
     */
    private val handle: MessageHandler by lazy { MessageHandler(this) }
    init {
        initPaints()
    }

    abstract fun drawChart(canvas: Canvas)


    /**
     * Open so subclasses can return a BarEntry subtype; the default passes every argument straight
     * to the BarEntry constructor.
     */
    open fun createItem(left:Float,right:Float,
                        top:Float,bottom:Float,value:Long,secondValue:Long,
                        startY:Float,endY:Float,timeStr:String,type:Int):BarEntry{
        return BarEntry(left,right,top,bottom,value,secondValue,startY,endY,timeStr,type)
    }

    /**
     * CLEAR mode replaces pixels instead of blending, so the previous window and line vanish from
     * the bitmap.
     */
    private fun clearCanvas() {
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    }

    /**
     * Width is the widest of the title, value and second-value texts, each padded on both sides,
     * and never below minWidth. For example, widths 80, 60 and 0 with minWidth 100 give 100. It
     * also rewrites textBlockHeight and may change the item's value, secondValue and top. Those
     * writes go to the same object stored in listFragments.
     */
    private fun measureItemWidth(item: BarEntry): Float {
        var titleWidth = 0
        var subtitleWidth = 0
        var detailWidth = 0
        val unitString = context.resources.getString(StringResources.stepUnit)
        // When true, only the first value is shown and the second value is cleared
        val shouldDisplaySubtitle = (dayVsIndex == 0 && currentDateType == 1) ||
                (monthVsIndex == 0 && currentDateType == 2)
        textBlockHeight = textPadding
        // Measure title text
        val titleText = item.timeStr
        timeTextPaint.getTextBounds(titleText, 0, titleText.length, bounds)
        titleWidth = bounds.width() + 2 * textPadding
        textBlockHeight += bounds.height()

        // Replaces the item's numbers with those gathered from every bar of the same type.
        if (currentDateType != 2 && !shouldDisplaySubtitle) {
            val divideItem: ValueTotals = aggregateByType(item.type)
            item.value = divideItem.value
            item.secondValue = divideItem.secondValue
            item.top = divideItem.top
        }

        if (shouldDisplaySubtitle) {
            // -1 is the marker drawLabels checks (secondValue > -1) to skip the second value line.
            item.secondValue = -1L
        }

        val detailText = String.format("%s%s", item.value.toString(), unitString)
        valueTextPaint.getTextBounds(detailText, 0, detailText.length, bounds)
        detailWidth = bounds.width() + 2 * textPadding
        textBlockHeight += textPadding / 2 + bounds.height()

        if (!shouldDisplaySubtitle) {
            val subtitleText = String.format("%s%s", item.secondValue.toString(), unitString)
            valueTextPaint.getTextBounds(subtitleText, 0, subtitleText.length, bounds)
            subtitleWidth = bounds.width() + 2 * textPadding
            textBlockHeight += textPadding / 2 + bounds.height()
        }

        var maxWidth = max(titleWidth, detailWidth)
        maxWidth = max(maxWidth, subtitleWidth)

        return if (minWidth > maxWidth) minWidth.toFloat() else maxWidth.toFloat()
    }


    /**
     * measureItemWidth must run first, because it sets textBlockHeight and may change item.top,
     * which drawConnectLine later reads.
     */
    private fun drawDetailWindow(item: BarEntry) {
        // Measure the width of the item
        val itemWidth = measureItemWidth(item)
        // The sum is truncated to Int before halving: left 10.6 and right 20.9 give 31.5, then 31,
        // then 15.
        val itemCenter = (item.left + item.right).toInt() / 2
        // Keep the window inside the horizontal bounds of the view
        val leftPosition: Float = when {
            // Clamps the window to the view. With width 400 and itemWidth 100, a center at 30
            // gives left 1, a center at 380 gives 300 and a center at 200 gives 150.
            itemCenter < itemWidth / 2 -> 1f
            itemCenter > itemWidth / 2 && width - itemCenter < itemWidth / 2 -> width - itemWidth
            else -> itemCenter - itemWidth / 2
        }.toFloat()
        // Unlike itemCenter, this keeps the fraction and is what the listener receives.
        val centerX = (item.right + item.left) / 2
        windowListener?.showWindow(leftPosition,centerX,item.value,item.secondValue,item.timeStr)
        // The window's bottom sits at topViewHeight and its top sits textBlockHeight plus
        // textPadding/3 (integer division, 8 gives 2) above it; without a canvas, the non-null
        // assertion throws here.
        if (topViewHeight > 0) {
            // Define the vertical position of the detail data window
            val topPosition = topViewHeight - textPadding / 3 - textBlockHeight

            // Set the coordinates of the detail data window
            detailDataWindowRectF.set(
                leftPosition, topPosition, leftPosition + itemWidth, topViewHeight
            )
            // Draw the detail data window with rounded corners
            canvas!!.drawRoundRect(
                detailDataWindowRectF, cornerRadius.toFloat(), cornerRadius.toFloat(), detailDataWindowPaint
            )

            // Draw the labels representing the data of the item
            drawLabels(item, leftPosition, topPosition)
        }
    }




    /**
     * Order matters: clearing first removes the previous bar's overlay, and the window is drawn
     * before the line because measurement may replace item.top; invalidate makes onDraw composite
     * the new bitmap.
     */
    private fun showItem(item: BarEntry) {
        stateListener?.onRenderStateChanged(true)
        shownItem = item
        clearCanvas()
        drawDetailWindow(item)
        drawConnectLine(item)
        invalidate()
    }

    private fun drawConnectLine(item: BarEntry) {
        linePath.reset()
        // Vertical line at the bar's center, from topViewHeight down to item.top.
        linePath.moveTo(((item.right + item.left) / 2).toFloat(), 0.0f + topViewHeight)
        linePath.lineTo(((item.right + item.left) / 2).toFloat(), item.top)
        canvas?.drawPath(linePath, connectLinePaint)
    }

    /**
     * Runs from init, before any measuring or drawing, and reads every size and color from
     * resources.
     */
    private fun initPaints() {
        val textScaleFactor = resources.getDimensionPixelSize(DimenRes.textStrokeWidth)
        connectLinePaint.style = Paint.Style.STROKE
        connectLinePaint.isAntiAlias = true
        connectLinePaint.isDither = true
        connectLinePaint.strokeWidth = resources.getDimensionPixelSize(DimenRes.connectLineWidth).toFloat()
        // MaterialColors returns the fallback resource color when the theme does not resolve
        // colorPrimary.
        connectLinePaint.color = MaterialColors.getColor(context, android.R.attr.colorPrimary, ContextCompat.getColor(context, ColorRes.connectLine))

        val valueTextDimension = resources.getDimensionPixelSize(DimenRes.valueTextSize)
        val timeTextDimension = resources.getDimensionPixelSize(DimenRes.timeTextSize)

        lineStrokeWidth = resources.getDimensionPixelSize(DimenRes.chartLineWidth)
        primaryColor = ContextCompat.getColor(context, ColorRes.chartPrimary)
        secondaryColor = ContextCompat.getColor(context, ColorRes.chartSecondary)

        timeTextPaint.style = Paint.Style.FILL
        timeTextPaint.strokeWidth = textScaleFactor.toFloat()
        timeTextPaint.color = textColorPrimary
        timeTextPaint.textSize = timeTextDimension.toFloat()

        valueTextPaint.style = Paint.Style.FILL
        valueTextPaint.strokeWidth = textScaleFactor.toFloat()
        // No color is set here; drawLabels sets valueTextPaint's color before each value line.
        valueTextPaint.textSize = valueTextDimension.toFloat()
        textPadding = resources.getDimensionPixelSize(DimenRes.textPadding)

        detailDataWindowPaint.isDither = true
        detailDataWindowPaint.style = Paint.Style.FILL
        detailDataWindowPaint.color = ContextCompat.getColor(context, ColorRes.windowBackground)

        cornerRadius = resources.getDimensionPixelSize(DimenRes.windowCornerRadius)

        topHitHeight = resources.getDimensionPixelSize(DimenRes.topTouchHeight)
        minWidth = resources.getDimensionPixelSize(DimenRes.windowMinWidth)
    }

    private fun findItemAt(x: Float, y: Float): BarEntry? {
        // Only x is tested, and both edges count, so at a shared edge the earlier bar in the list
        // wins; a gap between bars yields null.
        return listFragments.firstOrNull { x >= it.left && x <= it.right }
    }


    /**
     * Among bars of the given type, keeps the last positive value and the last positive
     * secondValue, plus the largest top. For example, values 0, 500 and 300 give 300, and tops 40,
     * 120 and 80 give 120. If no value is positive, the result is 0.
     */
    private fun aggregateByType(type: Int): ValueTotals {
        var totalValue = 0L
        var totalSecondValue = 0L
        var maxTop = 0f

        for (fragment in listFragments) {
            if (fragment.type == type) {
                if (fragment.value > 0L) totalValue = fragment.value
                if (fragment.secondValue > 0L) totalSecondValue = fragment.secondValue
                if (fragment.top > maxTop) maxTop = fragment.top
            }
        }
        return ValueTotals(totalValue, totalSecondValue, maxTop)
    }

    private fun drawLabels(divideItem: BarEntry, left: Float, top: Float) {
        val dataText = divideItem.timeStr
        val dataPositionLeft = this.textPadding + left
        this.timeTextPaint.getTextBounds(divideItem.timeStr, 0, divideItem.timeStr.length, this.bounds)
        // drawText takes a baseline; with top 100 and padding 8, the title baseline is 108 plus 4,
        // which is 112.
        var dataPositionTop = this.textPadding + top
        dataPositionTop += this.textPadding / 2
        canvas?.drawText(dataText, dataPositionLeft, dataPositionTop, this.timeTextPaint)
        val steppingString = context.resources.getString(StringResources.stepUnit)
        var value = String.format("%s%s", divideItem.value.toString(), steppingString)
        // Still uses the title's bounds, since the next line overwrites them; a title 20 high puts
        // the value baseline at 112+28 = 140.
        dataPositionTop += (this.bounds.height() + this.textPadding).toFloat()
        this.valueTextPaint.getTextBounds(value, 0, value.length, this.bounds)
        // Type 2 draws one value line: secondValue in the secondary color when value is -1,
        // otherwise value.
        if (currentDateType == 2) {
            if (divideItem.value == -1L) {
                value = String.format("%s%s", divideItem.secondValue.toString(), steppingString)
                this.valueTextPaint.color = this.resources.getColor(ColorRes.secondValueText)
                canvas?.drawText(value, dataPositionLeft, dataPositionTop, this.valueTextPaint)
            } else {
                this.valueTextPaint.color = this.resources.getColor(ColorRes.valueText)
                canvas?.drawText(value, dataPositionLeft, dataPositionTop, this.valueTextPaint)
            }
        } else {
            this.valueTextPaint.color = this.resources.getColor(ColorRes.valueText)
            canvas?.drawText(value, dataPositionLeft, dataPositionTop, this.valueTextPaint)
            // Drawn only when measureItemWidth left secondValue above the -1 marker.
            if (divideItem.secondValue > -1) {
                val recommendValue = divideItem.secondValue.toString() + " " + steppingString
                // Uses the value line's bounds; a height of 18 places this baseline 22 lower, at
                // 162 in the example above.
                dataPositionTop += (this.bounds.height() + this.textPadding / 2).toFloat()
                this.valueTextPaint.color = this.resources.getColor(ColorRes.secondValueText)
                canvas?.drawText(recommendValue, dataPositionLeft, dataPositionTop, this.valueTextPaint)
            }
        }
    }

    /**
     * Does not remove a pending hide message, so that message can later call this again; shownItem
     * is left as it was.
     */
    fun dismiss() {
        windowListener?.hideWindow()
        stateListener?.onRenderStateChanged(false)
        clearCanvas()
        selectedItem = null
        invalidate()
    }

    override fun handleMessage(msg: Message?) {
        // Any message with another what code is ignored.
        if (msg?.what == hideMessageId) {
            dismiss()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The chart is drawn first and the overlay bitmap over it, so the detail window and line
        // stay on top.
        drawChart(canvas)
        bitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, connectLinePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero dimension returns early, keeping the old bitmap, since Bitmap.createBitmap
        // rejects zero width or height.
        if (w <= 0 || h <= 0) return
        // A new bitmap on every non-empty size change, so any overlay drawn before is lost until
        // the next selection.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        this.canvas = canvas
        this.bitmap = bitmap
    }

    /**
     * Returns true for everything except a move with no selection, so this view receives the rest
     * of the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                val useR = event.y

                // The strip bounds are inclusive; with nothing selected, touches in the strip fall
                // through to hit-testing.
                if (useR in 0.0f..topHitHeight.toFloat() && selectedItem != null) {
                    dismiss()
                } else {
                    val listItem = findItemAt(touchDownX, event.y)
                    if (listItem != null) {
                        // Cancel the pending auto-hide. Tapping the item already selected and
                        // shown only cancels the hide and does not redraw.
                        handle.removeMessages(hideMessageId)
                        if (selectedItem != null) {
                            // For example, with A selected and a drag showing B, tapping A redraws
                            // A, because the shown bar differs.
                            if (selectedItem !== listItem || shownItem !== listItem) {
                                selectedItem = listItem
                                showItem(listItem)
                            }
                        } else {
                            selectedItem = listItem
                            showItem(listItem)
                        }
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Without a selection, the parent may intercept, for example to scroll, and this
                // view declines the move.
                if (selectedItem == null) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return false
                }
                // With a selection, the parent may not steal the drag.
                parent.requestDisallowInterceptTouchEvent(true)
                val x = event.x
                val y = event.y
                val userX = x - touchDownX
                if (userX != 0.0f) {
                    // The offset from the down position moves from selectedItem's center, not the
                    // shown bar: a bar centred at 100 plus a 30 px drag hits whichever bar
                    // contains x = 130.
                    val listItem = findItemAt(((selectedItem?.right ?: 0f) + (selectedItem?.left ?: 0f)) / 2 + userX, y)
                    if (listItem != null) {
                        showItem(listItem)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (selectedItem != null) {
                    // Auto-hide after 3000 ms; a later down on a bar removes this message before
                    // showing.
                    handle.sendEmptyMessageDelayed(hideMessageId, 3000)
                }
            }
        }
        return true
    }
}
