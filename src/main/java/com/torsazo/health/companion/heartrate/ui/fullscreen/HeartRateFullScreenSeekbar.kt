/*
 * Draws a horizontal track with a thumb and turns touch positions into a whole-number progress
 * between 0 and totalProgress. Each touch event maps its x position, measured between the side
 * paddings, onto that range and clamps it. It then notifies the listener, stores the value and
 * redraws. onDraw places the thumb at the same fraction of the padded track width.
 */
package com.torsazo.health.companion.heartrate.ui.fullscreen

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import health.R

class HeartRateFullScreenSeekbar(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    interface OnValueChangedListener {
        fun onValueChanged(progress: Int)
    }

    private var progress = 0
    private var listener: OnValueChangedListener? = null
    private val sidePadding = resources.getDimensionPixelSize(R.dimen.seekbar_side_padding).toFloat()
    /**
     * Defaults to 100 until setTotalProgress changes it. Both the drawing and the touch mapping
     * scale by this value.
     */
    private var totalProgress = 100


    private val barPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = resources.getDimensionPixelSize(R.dimen.bar_thickness).toFloat()
            color = resources.getColor(R.color.interface_hint_50, resources.newTheme())
        }
    }

    private val circleOuterPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // drawPoint in onDraw draws a dot whose size is this stroke width.
            strokeWidth = resources.getDimensionPixelSize(R.dimen.circle_outer_size).toFloat()
            color = Color.WHITE
        }
    }

    private val circleInnerPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // This stroke width only sets a size: onDraw uses half of it as the inner circle's
            // radius.
            strokeWidth = resources.getDimensionPixelSize(R.dimen.circle_inner_size).toFloat()
            color = resources.getColor(R.color.on_surface, resources.newTheme())
        }
    }

    private val path by lazy {
        Path()
    }

    fun setFullScreenSeekbarValueChangedListener(listener: OnValueChangedListener) {
        this.listener = listener
    }

    fun setTotalProgress(total: Int) {
        this.totalProgress = total
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // draw seek bar
        canvas.drawLine(sidePadding, height / 2F, width - sidePadding, height / 2F, barPaint)
        // The thumb's x position is the progress fraction of the padded track. For example, with
        // width 1000, padding 50 and progress 720 of 1440: 50 + 900 × 0.5 = 500.
        canvas.drawPoint(
            sidePadding + (width - sidePadding * 2) * (progress.toFloat() / totalProgress),
            height / 2F,
            circleOuterPaint
        )
        canvas.drawCircle(
            sidePadding + (width - sidePadding * 2) * (progress.toFloat() / totalProgress),
            height / 2F,
            circleInnerPaint.strokeWidth / 2F,
            circleInnerPaint
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            // Maps x back to progress, truncating toward zero. With the same numbers, x = 275
            // gives 225 / 900 × 1440 = 360.
            val diff = ((it.x - sidePadding) / (width - sidePadding * 2) * totalProgress).toInt()
            // Clamps touches outside the padded track to 0 or totalProgress.
            val validProgress = if (diff < 0) 0 else if (diff > totalProgress) totalProgress else diff
            // Every event in a gesture reports a value, even when it has not changed. The listener
            // runs before progress is stored.
            listener?.onValueChanged(validProgress)
            progress = validProgress
            invalidate()
        }
        // Returning true claims the gesture, so the later move and up events also reach this view.
        return true
    }
}
