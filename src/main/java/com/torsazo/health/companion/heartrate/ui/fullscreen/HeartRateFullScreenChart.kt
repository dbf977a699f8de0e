/*
 * Draws a day of per-minute heart rate samples across the view's width, scaled so the day's
 * highest rate reaches the top, with a vertical marker at the minute set by setProgress. setData
 * and setProgress each store their value and ask for a redraw, and onDraw reads both, so they can
 * be called in any order.
 */
package com.torsazo.health.companion.heartrate.ui.fullscreen

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.torsazo.health.companion.heartrate.ui.HeartRateInterval
import health.R

/** The day's heart rate as a line over 24 hours, with a marker at the seekbar's minute. */
class HeartRateFullScreenChart(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.heart_rate_line, context.theme)
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.heart_rate_chart_line_width)
    }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.interface_hint_50, context.theme)
    }
    private var samples: List<HeartRateInterval.Sample> = emptyList()
    private var progress = 0

    fun setData(interval: HeartRateInterval) {
        samples = interval.samples.orEmpty()
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val minutes = 24 * 60f
        // A minute maps to x by its share of the 1440 minutes in a day: minute 720 on a
        // 1080-pixel-wide view lands at x = 540.
        val markerX = width * progress / minutes
        canvas.drawLine(markerX, 0f, markerX, height.toFloat(), markerPaint)
        // The marker is drawn before this check, so it still shows when there are no samples; with
        // none, nothing else is drawn.
        val top = samples.maxOfOrNull { it.rate } ?: return
        // Minutes next to each other are joined; a gap in the samples breaks the line.
        samples.zipWithNext().forEach { (a, b) ->
            if (b.index - a.index == 1) {
                canvas.drawLine(
                    width * a.index / minutes, height * (1 - a.rate / top),
                    width * b.index / minutes, height * (1 - b.rate / top), linePaint
                )
            }
        }
    }
}
