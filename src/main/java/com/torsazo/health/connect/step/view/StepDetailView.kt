/*
 * Draws a step-count chart in one of three modes chosen by an integer type: 1 is a 24-slot hourly
 * line with points, 2 is a 7-day bar chart, and 3 is a line with points across the days of a
 * month. setData stores up to two DaySummary series and the goal, measures the widest y label into
 * bounds, then calls computeLayout. computeLayout derives the chart rectangle, rounds the y-axis
 * top, places x labels, and builds the Paths, per-entry points and items that it appends to the
 * inherited listFragments. drawChart then paints the grid, goal line, secondary series and primary
 * series from that cached state, so layout must run again after any size, data or tracking change.
 */
package com.torsazo.health.connect.step.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import gp.Colors
import gp.Dimens
import gp.StringArrays
import gp.StringResources
import stepdetail.DaySummary
import stepdetail.StepEntry
import vf.DateFormatUtils
import java.util.Calendar

class StepDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : StepChartView(context, attrs, defStyleAttr) {

    /**
     * Grid labels from top to bottom; index 0 is the axis maximum that divides every y mapping.
     * computeLayout only rewrites indices 0 to 3, and only when its threshold exceeds the current
     * top, so a raised scale stays raised for later calls.
     */
    private val yAxisValues: IntArray = intArrayOf(2000, 1500, 1000, 500, 0)
    /**
     * Indexed by Calendar.MONTH, so 0 is January. computeLayout sets February to 28 or 29 by the
     * year of each month it lays out.
     */
    private val daysPerMonth: IntArray = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

    /**
     * X positions of the axis labels and dashed vertical lines, rebuilt by every computeLayout.
     */
    private var labelPositions: MutableList<Float> = mutableListOf()
    /**
     * Stays -1 until setData; computeLayout stops after the chart rectangle while this is 0 or
     * less.
     */
    private var dateType: Int = -1
    /**
     * Number of data slots across the width: 24, 7, or the longer of the two months in mode 3.
     */
    private var daysInRange: Int = 0
    /**
     * Larger of the two summaries' totals, not of any single entry.
     */
    private var maxValue: Int = 0
    private var goal: Int = 0
    private var labels: Array<String> = emptyArray()

    /**
     * Start times of the primary and secondary summaries, -1 when that summary is absent; only
     * mode 3 reads them.
     */
    private var startTime: Long = -1
    private var endTime: Long = -1

    private var chartTop: Float = 0f
    private var chartBottom: Float = 0f
    private var chartLeft: Float = 0f
    private var chartRight: Float = 0f

    /**
     * leftPadding and barWidth are set per mode in computeLayout; labelGap and labelOffset come
     * from initPaints4.
     */
    private var tickLength: Float = 0f
    private var leftPadding: Float = 0f
    private var barWidth: Float = 0f
    private var labelGap: Float = 0f
    private var labelOffset: Float = 0f

    /**
     * Value printed beside the goal line; in mode 1 it is a tenth of goal.
     */
    private var goalLineY: Float = 0f
    private var goalSteps: Int = 0

    private var primaryData: DaySummary? = null
    private var secondaryData: DaySummary? = null
    /**
     * Index of the highlighted slot or hour band; -1 or less means nothing is highlighted.
     */
    private var trackingIndex: Int = -1

    private val dashedPaint: Paint by lazy(FillPaintFactory)
    private val dashPathEffect: DashPathEffect by lazy(DashEffectFactory)
    private val linePaint: Paint by lazy(TextPaintFactory)
    private val textPaint: Paint by lazy(AxisPaintFactory)
    private val pointPaint: Paint by lazy(WindowPaintFactory)
    private val pathPaint: Paint by lazy(ValuePaintFactory)
    private val goalLinePaint: Paint by lazy(StrokePaintFactory)
    /**
     * Holds the measured bounds of the widest y label; its width sets chartRight and its height
     * centres the axis texts vertically.
     */
    private val bounds: Rect by lazy(RectFactory)

    /**
     * In modes 1 and 3 primaryPath and secondaryPath hold whole polylines. In mode 2 primaryPath
     * is replaced with a fresh Path for each bar, and every bar's Path is kept on its entry.
     */
    private var primaryPath: Path = Path()
    private var secondaryPath: Path = Path()
    private var highlightPath: Path = Path()

    /**
     * Paints and the label gaps are configured here, before any layout can read labelGap or
     * labelOffset.
     */
    init {
        initPaints4()
    }

    /**
     * Turns the current data, size and mode into cached geometry for drawing. Every coordinate
     * depends on width, height and the y-axis top, so it runs from onSizeChanged, setData and
     * setTrackingData.
     */
    private fun computeLayout() {
        val edgePadding: Float = resources.getDimension(Dimens.edgePadding)
        val tickLen: Float = resources.getDimension(Dimens.tickLength)

        // Leaves room above the chart for the inherited topViewHeight plus half the edge padding.
        val newTop: Float = edgePadding / 2 + topViewHeight
        tickLength = tickLen
        chartTop = newTop
        chartBottom = height - tickLength
        chartLeft = edgePadding
        // Reserves room on the right for the y labels, whose width is in bounds, plus a gap on
        // each side.
        chartRight = width - bounds.width() - labelGap * 2
        labelPositions.clear()
        // Cleared on every run so items from an earlier layout don't pile up.
        listFragments.clear()

        if (dateType <= 0) return

        // Round the axis maximum up to a multiple of 2000 so the four grid rows stay evenly spaced.
        when (dateType) {
            1 -> {
                // Compares a tenth of the goal with maxValue. Example: threshold 5300 gives count
                // 10, plus 1 for the remainder is 11, aligned to 12, so maxY is 6000 and the rows
                // are 4500, 3000 and 1500.
                val threshold: Int = maxOf(goal / 10, maxValue)
                if (threshold > yAxisValues[0]) {
                    val interval: Int = 500
                    val count: Int =
                        (threshold / interval).let { if (threshold % interval != 0) it + 1 else it }
                    var aligned: Int = count
                    while (aligned % 4 != 0) aligned++
                    val maxY: Int = aligned * interval
                    yAxisValues[0] = maxY
                    yAxisValues[1] = maxY * 3 / 4
                    yAxisValues[2] = maxY / 2
                    yAxisValues[3] = maxY / 4
                }
            }
            else -> {
                // Adds 500 of headroom above the goal. Example: goal 8000 and maxValue 6000 give
                // threshold 8500, count 17, aligned 20, maxY 10000, and rows 7500, 5000 and 2500.
                val threshold: Int = maxOf(goal + 500, maxValue)
                if (threshold > yAxisValues[0]) {
                    val interval: Int = 500
                    val count: Int =
                        (threshold / interval).let { if (threshold % interval != 0) it + 1 else it }
                    var aligned: Int = count
                    while (aligned % 4 != 0) aligned++
                    val maxY: Int = aligned * interval
                    yAxisValues[0] = maxY
                    yAxisValues[1] = maxY * 3 / 4
                    yAxisValues[2] = maxY / 2
                    yAxisValues[3] = maxY / 4
                }
            }
        }

        // The rounded axis top may have more digits than the value measured in setData.
        val topLabel: String = maxOf(goal, maxValue, yAxisValues[0]).toString()
        // Re-measures bounds with the final axis top so chartRight leaves enough room.
        textPaint.getTextBounds(topLabel, 0, topLabel.length, bounds)
        chartRight = width - bounds.width() - labelGap * 2

        // Horizontal distance between neighbouring data slots; each mode sets it below.
        var labelInterval: Float = 0f

        when (dateType) {
            1 -> {
                pathPaint.style = Paint.Style.STROKE
                pathPaint.strokeCap = Paint.Cap.SQUARE
                daysInRange = 24
                labels = resources.getStringArray(StringArrays.hourLabels)
                leftPadding = resources.getDimensionPixelSize(Dimens.sidePadding).toFloat()
                barWidth = resources.getDimensionPixelSize(Dimens.pointSlot).toFloat()

                // The usable width drops both side paddings and one bar width, so the first and
                // last point centres sit half a bar inside. Labels are spread by their own count,
                // while data points use labelInterval across 24 hours.
                val stepSpacing: Float = (chartRight - chartLeft - leftPadding * 2 - barWidth) / labels.size
                labelInterval = (chartRight - chartLeft - leftPadding * 2 - barWidth) / daysInRange
                for (i in labels.indices) {
                    labelPositions.add(chartLeft + leftPadding + barWidth / 2 + stepSpacing * i)
                }
                goalSteps = goal / 10
                // Maps a value to y in proportion to the axis top. Example: chartTop 100,
                // chartBottom 500, goalSteps 1000 and top 2000 give 500 - 400 * 1000 / 2000 = 300.
                goalLineY = chartBottom - ((chartBottom - chartTop) * goalSteps / yAxisValues[0])
            }
            2 -> {
                // Weekly mode uses no side padding; each label starts at the left edge of its
                // day's slot.
                daysInRange = 7
                labels = DateFormatUtils.getMondayFirstShortWeekdays()
                leftPadding = 0f
                barWidth = resources.getDimensionPixelSize(Dimens.barWidth).toFloat()

                val stepSpacing: Float = (chartRight - chartLeft) / labels.size
                labelInterval = (chartRight - chartLeft) / daysInRange
                for (i in labels.indices) {
                    labelPositions.add(chartLeft + stepSpacing * i)
                }
                goalSteps = goal
                goalLineY = chartBottom - ((chartBottom - chartTop) * goalSteps / yAxisValues[0])
            }
            3 -> {
                pathPaint.style = Paint.Style.STROKE
                pathPaint.strokeCap = Paint.Cap.SQUARE
                labels = resources.getStringArray(StringArrays.monthDayLabels)
                leftPadding = resources.getDimensionPixelSize(Dimens.sidePadding).toFloat()
                barWidth = resources.getDimensionPixelSize(Dimens.pointSlot).toFloat()

                // With no primary summary, the current month stands in for the start month.
                if (startTime < 0) startTime = System.currentTimeMillis()
                val cal: Calendar = Calendar.getInstance()
                cal.timeInMillis = startTime
                val startYear: Int = cal[Calendar.YEAR]
                val startMonth: Int = cal[Calendar.MONTH]
                // Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400, gives
                // 29 days.
                daysPerMonth[1] = if (startYear % 4 == 0 && startYear % 100 != 0 || startYear % 400 == 0) 29 else 28
                val daysStart: Int = daysPerMonth[startMonth]

                var daysEnd: Int = 0
                // The secondary month counts only when a secondary summary exists.
                if (endTime > -1) {
                    cal.timeInMillis = endTime
                    val endYear: Int = cal[Calendar.YEAR]
                    val endMonth: Int = cal[Calendar.MONTH]
                    daysPerMonth[1] = if (endYear % 4 == 0 && endYear % 100 != 0 || endYear % 400 == 0) 29 else 28
                    daysEnd = daysPerMonth[endMonth]
                }

                // Takes the longer month so both series fit, for example 31 when one month has 30
                // days and the other 31.
                daysInRange = maxOf(daysStart, daysEnd)
                if (daysInRange == 28) {
                    // Only a 28-day span rewrites the last label, to the formatted day number 28.
                    labels[labels.size - 1] = String.format(resources.getString(StringResources.dayNumber), 28)
                }

                // One slot per day of the month; labels sit every seven slots.
                labelInterval = (chartRight - chartLeft - leftPadding * 2 - barWidth) / daysInRange
                val stepSpacing: Float = labelInterval * 7
                for (i in labels.indices) {
                    if (i == labelPositions.size - 1 && daysInRange == 28) {
                        labelPositions.add(chartRight - leftPadding - barWidth / 2)
                    } else {
                        labelPositions.add(chartLeft + leftPadding + barWidth / 2 + stepSpacing * i)
                    }
                }

                goalSteps = goal
                goalLineY = chartBottom - ((chartBottom - chartTop) * goalSteps / yAxisValues[0])
            }
        }

        // Bars in mode 2 are stroked lines, so the stroke width is the bar width; in modes 1 and 3
        // it is the line thickness.
        pathPaint.strokeWidth = barWidth

        // The secondary series is laid out first. In mode 2 its bars are built through the same
        // primaryPath variable before the primary loop replaces it.
        if (secondaryData != null) {
            when (dateType) {
                1, 3 -> {
                    secondaryPath.reset()
                    for (entry: StepEntry in secondaryData!!.entries) {
                        // Example: chartLeft 20, leftPadding 10, barWidth 8, labelInterval 30 and
                        // index 3 give 20 + 10 + 4 + 90 = 124.
                        val cx: Float =
                            chartLeft + leftPadding + barWidth / 2 + labelInterval * entry.index
                        val cy: Float =
                            chartBottom - ((chartBottom - chartTop) * entry.steps / yAxisValues[0])
                        // Mode 1 labels the item with the hour index and hour suffix; mode 3 uses
                        // the 1-based day with the day suffix.
                        val axisLabel: String = if (dateType == 1) {
                            String.format("%d%s", entry.index, context.getString(StringResources.hourSuffix))
                        } else {
                            String.format("%d%s", entry.index + 1, context.getString(StringResources.daySuffix))
                        }
                        entry.secondaryPoint = PointF(cx, cy)
                        // The first entry starts the polyline and each later one joins it, in the
                        // order the entries appear.
                        if (secondaryPath.isEmpty) {
                            secondaryPath.moveTo(cx, cy)
                        } else {
                            secondaryPath.lineTo(cx, cy)
                        }
                        // Each item spans one labelInterval centred on the point. Secondary steps
                        // go in the sixth argument with 0L in the fifth; the primary loop swaps
                        // them.
                        listFragments.add(
                            createItem(
                                cx - labelInterval / 2,
                                cx + labelInterval / 2,
                                cy - barWidth / 2,
                                chartBottom - barWidth / 2,
                                0L,
                                entry.steps,
                                chartTop,
                                chartBottom + labelOffset,
                                axisLabel,
                                entry.index
                            )
                        )
                    }
                }
                2 -> {
                    for (entry: StepEntry in secondaryData!!.entries) {
                        primaryPath = Path()
                        var cx: Float = chartLeft + labelInterval / 2 + labelInterval * entry.index
                        if (secondaryData != null) {
                            // Shifts the secondary bar right of the primary one so the pair stands
                            // side by side. Example: chartLeft 0, labelInterval 40, barWidth 8,
                            // labelGap 4 and index 0 give 13 + 8 + 4 + 2 = 27, against 16 for the
                            // primary bar.
                            cx = chartLeft + (labelInterval - barWidth * 2 + labelGap / 2) / 2 + barWidth + barWidth / 2 + labelInterval * entry.index + labelGap / 2
                        }
                        val cy: Float =
                            chartBottom - ((chartBottom - chartTop) * entry.steps / yAxisValues[0]) + barWidth / 2
                        val finalCy: Float =
                            if (chartBottom - cy < barWidth / 2) chartBottom - barWidth / 2 else cy
                        primaryPath.moveTo(cx, finalCy)
                        primaryPath.lineTo(cx, chartBottom - barWidth / 2)
                        entry.secondaryPath = primaryPath
                        // Items here span half a slot. labels[entry.index] needs index 0 to 6, or
                        // the lookup throws.
                        listFragments.add(
                            createItem(
                                cx - labelInterval / 4,
                                cx + labelInterval / 4,
                                finalCy - barWidth / 2,
                                chartBottom - barWidth / 2,
                                -1L,
                                entry.steps,
                                chartTop,
                                chartBottom,
                                labels[entry.index],
                                entry.index
                            )
                        )
                    }
                }
            }
        }

        if (primaryData != null) {
            when (dateType) {
                1, 3 -> {
                    // Reset, not replaced, so the same Path object holds the primary polyline for
                    // modes 1 and 3.
                    primaryPath.reset()
                    for (entry: StepEntry in primaryData!!.entries) {
                        val cx: Float =
                            chartLeft + leftPadding + barWidth / 2 + labelInterval * entry.index
                        val cy: Float =
                            chartBottom - ((chartBottom - chartTop) * entry.steps / yAxisValues[0])
                        val axisLabel: String = if (dateType == 1) {
                            String.format("%d%s", entry.index, context.getString(StringResources.hourSuffix))
                        } else {
                            String.format("%d%s", entry.index + 1, context.getString(StringResources.daySuffix))
                        }
                        entry.primaryPoint = PointF(cx, cy)
                        if (primaryPath.isEmpty) {
                            primaryPath.moveTo(cx, cy)
                        } else {
                            primaryPath.lineTo(cx, cy)
                        }
                        listFragments.add(
                            createItem(
                                cx - labelInterval / 2,
                                cx + labelInterval / 2,
                                cy - barWidth / 2,
                                chartBottom - barWidth / 2,
                                entry.steps,
                                0L,
                                chartTop,
                                chartBottom + labelOffset,
                                axisLabel,
                                entry.index
                            )
                        )
                    }
                }
                2 -> {
                    for (entry: StepEntry in primaryData!!.entries) {
                        primaryPath = Path()
                        // With one series the bar is centred in its slot; for example chartLeft 0,
                        // labelInterval 40 and index 2 give 100.
                        var cx: Float = chartLeft + labelInterval / 2 + labelInterval * entry.index
                        if (secondaryData != null) {
                            // With a secondary series the bar moves left of the slot centre; the
                            // same example values at index 0 give 13 - 1 + 4 = 16.
                            cx = chartLeft + (labelInterval - barWidth * 2 + labelGap / 2) / 2 + labelInterval * entry.index - labelGap / 4 + barWidth / 2
                        }
                        val cy: Float =
                            chartBottom - (chartBottom - chartTop) * entry.steps / yAxisValues[0] + barWidth / 2
                        val finalCy: Float =
                            if (chartBottom - cy < barWidth / 2) chartBottom - barWidth / 2 else cy
                        primaryPath.moveTo(cx, finalCy)
                        primaryPath.lineTo(cx, chartBottom - barWidth / 2)
                        entry.primaryPath = primaryPath
                        listFragments.add(
                            createItem(
                                cx - labelInterval / 4,
                                cx + labelInterval / 4,
                                finalCy - barWidth / 2,
                                chartBottom - barWidth / 2,
                                entry.steps,
                                -1L,
                                chartTop,
                                chartBottom,
                                labels[entry.index],
                                entry.index
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * With no tracking, every bar keeps the series colour. Otherwise only the entry at
     * trackingIndex keeps it, and the rest use the muted Colors.muted.
     */
    private fun pickPrimaryColor(index: Int): Int {
        // trackingIndex is compared with entry.index, so it names a weekday in mode 2 and a day of
        // the month in mode 3.
        return if (trackingIndex <= -1) {
            ContextCompat.getColor(context, Colors.primary)
        } else {
            if (index == trackingIndex) {
                ContextCompat.getColor(context, Colors.primary)
            } else {
                ContextCompat.getColor(context, Colors.muted)
            }
        }
    }

    // Colors points inside the tracked hour range and adds them to the highlight path.
    private fun pickPointColorAndPlot(path: Path, point: PointF, entry: StepEntry, colorRes: Int): Int {
        // Tracking indices 0 to 4 pick an hour band; any other index returns colorRes without
        // adding to the path. Example: trackingIndex 1 keeps hours 11 to 13 coloured and plotted,
        // while hour 9 is muted.
        val range: IntRange = when (trackingIndex) {
            0 -> 5..10
            1 -> 11..13
            2 -> 14..16
            3 -> 17..23
            4 -> 0..4
            else -> return ContextCompat.getColor(context, colorRes)
        }
        // Points in the band are joined, in entry order, into the caller's highlight path, which
        // is later drawn over the muted full line.
        return if (entry.index in range) {
            if (path.isEmpty) {
                path.moveTo(point.x, point.y)
            } else {
                path.lineTo(point.x, point.y)
            }
            ContextCompat.getColor(context, colorRes)
        } else {
            ContextCompat.getColor(context, Colors.muted)
        }
    }

    /**
     * Same rule as pickPrimaryColor, using the secondary colour.
     */
    private fun pickSecondaryColor(index: Int): Int {
        return if (trackingIndex <= -1) {
            ContextCompat.getColor(context, Colors.secondary)
        } else {
            if (index == trackingIndex) {
                ContextCompat.getColor(context, Colors.secondary)
            } else {
                ContextCompat.getColor(context, Colors.muted)
            }
        }
    }

    /**
     * Gives axis lines, goal line and dashed grid one shared stroke width from resources.
     */
    private fun initPaints4() {
        val strokeWidth: Int = resources.getDimensionPixelSize(Dimens.strokeWidth)
        dashedPaint.style = Paint.Style.STROKE
        dashedPaint.strokeWidth = strokeWidth.toFloat()
        linePaint.color = ContextCompat.getColor(context, Colors.axis)
        linePaint.strokeWidth = strokeWidth.toFloat()
        linePaint.style = Paint.Style.FILL
        textPaint.color = ContextCompat.getColor(context, Colors.axis)
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.textSize = resources.getDimension(Dimens.textSize)
        textPaint.style = Paint.Style.FILL
        labelGap = resources.getDimensionPixelSize(Dimens.labelGap).toFloat()
        labelOffset = resources.getDimensionPixelSize(Dimens.labelOffset).toFloat()
        // A round cap makes each drawPoint a dot whose diameter is pointSize.
        pointPaint.strokeCap = Paint.Cap.ROUND
        pointPaint.style = Paint.Style.FILL
        pointPaint.strokeWidth = resources.getDimensionPixelSize(Dimens.pointSize).toFloat()
        pathPaint.strokeCap = Paint.Cap.ROUND
        pathPaint.style = Paint.Style.STROKE
        goalLinePaint.color = ContextCompat.getColor(context, Colors.goal)
        goalLinePaint.strokeWidth = strokeWidth.toFloat()
        goalLinePaint.pathEffect = dashPathEffect
    }

    private fun drawGoalLine(canvas: Canvas) {
        canvas.drawLine(chartLeft, goalLineY, chartRight, goalLineY, goalLinePaint)
        // textPaint is shared with the grid labels, so its colour goes back to the axis colour
        // after the goal value is drawn.
        textPaint.color = ContextCompat.getColor(context, Colors.goal)
        // Places the value right of the chart, with its baseline half a text height below the
        // line.
        canvas.drawText(goalSteps.toString(), chartRight + labelGap, goalLineY + bounds.height() / 2.0f, textPaint)
        textPaint.color = ContextCompat.getColor(context, Colors.axis)
    }

    private fun drawGridAndLabels(canvas: Canvas) {
        dashedPaint.color = ContextCompat.getColor(context, Colors.axis)
        dashedPaint.pathEffect = dashPathEffect

        canvas.drawLine(chartLeft, chartTop, chartRight, chartTop, linePaint)
        canvas.drawLine(chartLeft, chartBottom, chartRight, chartBottom, linePaint)
        // The left edge runs half a tick below the chart; in mode 3 the right edge stops at
        // chartBottom.
        canvas.drawLine(chartLeft, chartTop, chartLeft, chartBottom + tickLength / 2, linePaint)
        canvas.drawLine(
            chartRight,
            chartTop,
            chartRight,
            if (dateType == 3) chartBottom else chartBottom + tickLength / 2,
            linePaint
        )

        // Four equal rows match the five yAxisValues, so index i sits at chartTop + i * rowHeight
        // and 0 at the bottom.
        val rowHeight: Float = (chartBottom - chartTop) / 4
        canvas.drawLine(chartLeft, chartTop + rowHeight, chartRight, chartTop + rowHeight, linePaint)
        canvas.drawLine(chartLeft, chartTop + rowHeight * 2, chartRight, chartTop + rowHeight * 2, linePaint)
        canvas.drawLine(chartLeft, chartTop + rowHeight * 3, chartRight, chartTop + rowHeight * 3, linePaint)

        textPaint.color = ContextCompat.getColor(context, Colors.axis)
        textPaint.textAlign = Paint.Align.LEFT

        for (i: Int in yAxisValues.indices) {
            val labelY: Float = chartTop + i * rowHeight + bounds.height() / 2.0f
            canvas.drawText(yAxisValues[i].toString(), chartRight + labelGap, labelY, textPaint)
        }

        for (i: Int in labelPositions.indices) {
            // Mode 3 draws every dashed line; the other modes skip the first position.
            if (i != 0 && dateType != 3 || dateType == 3) {
                canvas.drawLine(
                    labelPositions[i],
                    chartTop,
                    labelPositions[i],
                    tickLength / 2 + chartBottom,
                    dashedPaint
                )
            }
            when (dateType) {
                1 -> {
                    // Each label starts labelGap right of its line, with its baseline labelOffset
                    // plus one text height below chartBottom.
                    canvas.drawText(
                        labels[i] + context.getString(StringResources.hourSuffix),
                        labelPositions[i] + labelGap,
                        chartBottom + labelOffset + bounds.height(),
                        textPaint
                    )
                }
                2 -> {
                    canvas.drawText(
                        labels[i],
                        labelPositions[i] + labelGap,
                        chartBottom + labelOffset + bounds.height(),
                        textPaint
                    )
                }
                3 -> {
                    // Mode 3 draws the first dashed line but not its text.
                    if (i == 0) continue
                    canvas.drawText(
                        labels[i],
                        labelPositions[i] + labelGap,
                        chartBottom + labelOffset + bounds.height(),
                        textPaint
                    )
                }
            }
        }
    }

    /**
     * Returns at once without a secondary series. In modes 1 and 3, any tracking mutes the whole
     * line before the points are coloured.
     */
    private fun drawSecondarySeries(canvas: Canvas) {
        val secondary: DaySummary = secondaryData ?: return
        when (dateType) {
            1, 3 -> {
                pathPaint.color = if (trackingIndex > -1) {
                    ContextCompat.getColor(context, Colors.muted)
                } else {
                    ContextCompat.getColor(context, Colors.secondary)
                }
                canvas.drawPath(secondaryPath, pathPaint)
                // Cleared so a band plotted by an earlier draw doesn't carry over.
                highlightPath.reset()
                for (entry: StepEntry in secondary.entries) {
                    // Mode 3 colours points by day index; mode 1 colours them by hour band and
                    // collects the highlight path.
                    if (dateType == 3) {
                        pointPaint.color = pickSecondaryColor(entry.index)
                    } else {
                        val point: PointF? = entry.secondaryPoint
                        if (point != null) {
                            pointPaint.color = pickPointColorAndPlot(highlightPath, point, entry, Colors.secondary)
                        }
                    }
                    val pt: PointF? = entry.secondaryPoint
                    if (pt != null) {
                        canvas.drawPoint(pt.x, pt.y, pointPaint)
                    }
                    // Redrawn in the series colour over the muted line as the band grows.
                    if (!highlightPath.isEmpty) {
                        pathPaint.color = ContextCompat.getColor(context, Colors.secondary)
                        canvas.drawPath(highlightPath, pathPaint)
                    }
                }
            }
            2 -> {
                for (entry: StepEntry in secondary.entries) {
                    pathPaint.color = pickSecondaryColor(entry.index)
                    // Entries with no bar Path are skipped.
                    val p: Path = entry.secondaryPath ?: continue
                    canvas.drawPath(p, pathPaint)
                }
            }
        }
    }

    /**
     * Drawn after the secondary series, so primary lines, points and bars cover it where they
     * overlap.
     */
    private fun drawPrimarySeries(canvas: Canvas) {
        val primary: DaySummary = primaryData ?: return
        when (dateType) {
            1, 3 -> {
                pathPaint.color = if (trackingIndex > -1) {
                    ContextCompat.getColor(context, Colors.muted)
                } else {
                    ContextCompat.getColor(context, Colors.primary)
                }
                canvas.drawPath(primaryPath, pathPaint)
                highlightPath.reset()
                for (entry: StepEntry in primary.entries) {
                    if (dateType == 3) {
                        pointPaint.color = pickPrimaryColor(entry.index)
                    } else {
                        val point: PointF? = entry.primaryPoint
                        if (point != null) {
                            pointPaint.color = pickPointColorAndPlot(highlightPath, point, entry, Colors.primary)
                        }
                    }
                    val pt: PointF? = entry.primaryPoint
                    if (pt != null) {
                        canvas.drawPoint(pt.x, pt.y, pointPaint)
                    }
                }
                // Drawn once, after all points, in the series colour over the muted line.
                if (!highlightPath.isEmpty) {
                    pathPaint.color = ContextCompat.getColor(context, Colors.primary)
                    canvas.drawPath(highlightPath, pathPaint)
                }
            }
            2 -> {
                for (entry: StepEntry in primary.entries) {
                    pathPaint.color = pickPrimaryColor(entry.index)
                    val p: Path = entry.primaryPath ?: continue
                    canvas.drawPath(p, pathPaint)
                }
            }
        }
    }

    /**
     * Background first, then the secondary series beneath the primary.
     */
    override fun drawChart(canvas: Canvas) {
        drawGridAndLabels(canvas)
        drawGoalLine(canvas)
        drawSecondarySeries(canvas)
        drawPrimarySeries(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Width and height change here, and every cached coordinate depends on them.
        computeLayout()
    }

    /**
     * Recomputes layout before invalidating so the new index is in place when the chart is drawn
     * again.
     */
    fun setTrackingData(index: Int) {
        trackingIndex = index
        computeLayout()
        invalidate()
    }

    fun setData(type: Int, primary: DaySummary?, secondary: DaySummary?, stepGoal: Int) {
        dateType = type
        primaryData = primary
        secondaryData = secondary
        // startTime comes from the primary summary; endTime takes the secondary summary's start,
        // which mode 3 uses only for that month's length.
        startTime = primary?.startTime ?: -1L
        endTime = secondary?.startTime ?: -1L
        goal = stepGoal

        val primarySum: Long = if (primaryData != null) primaryData!!.total else 0L
        val secondarySum: Long = if (secondaryData != null) secondaryData!!.total else 0L
        // Totals are Long and narrowed to Int here.
        maxValue = maxOf(primarySum, secondarySum).toInt()

        currentDateType = dateType

        val maxLabel: String = maxOf(goal, maxValue).toString()
        // bounds must be measured before computeLayout, which uses its width for chartRight.
        textPaint.getTextBounds(maxLabel, 0, maxLabel.length, bounds)

        computeLayout()

        invalidate()
    }

    companion object
}
