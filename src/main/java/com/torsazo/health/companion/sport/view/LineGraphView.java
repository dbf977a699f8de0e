/*
 * Draws one series of samples as a line inside the padding: x runs from time 0 to the duration,
 * and y from 0 to a maximum, both clamped at the right and top edges. Subclasses pass data in
 * through plot, which stores it and redraws. setDrawGradient adds a fading fill under the line,
 * and setDrawMaxPoint adds a dot on the highest sample. The baseline and unit are always drawn;
 * the line appears only with samples and a positive duration and maximum.
 */
package com.torsazo.health.companion.sport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torsazo.companion.R;

/**
 * A workout chart of one value over the workout's time: the samples as a line from the start (left)
 * to the workout's duration (right), from 0 (bottom) to the chart's maximum (top), with the unit at
 * the top left; on request the area under the line in a fading fill and the highest sample marked.
 */
public abstract class LineGraphView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * onDraw walks values and reads times at the same index, so times needs at least as many
     * entries as values.
     */
    private long[] times = new long[0];
    private float[] values = new float[0];
    private long duration;
    private float max;
    private String unit = "";
    private boolean drawGradient;
    private boolean drawMaxPoint;

    public LineGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int accent = ContextCompat.getColor(context, R.color.colorAccent);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.sport_chart_line) * 2);
        linePaint.setColor(accent);
        fillPaint.setColor(accent);
        gridPaint.setColor(ContextCompat.getColor(context, R.color.chart_grid));
        gridPaint.setStrokeWidth(getResources().getDimension(R.dimen.sport_chart_line));
        textPaint.setTextSize(getResources().getDimension(R.dimen.sport_chart_text));
        textPaint.setColor(ContextCompat.getColor(context, R.color.textPrimary));
    }

    public void setDrawGradient(boolean drawGradient) {
        this.drawGradient = drawGradient;
        invalidate();
    }

    public void setDrawMaxPoint(boolean drawMaxPoint) {
        this.drawMaxPoint = drawMaxPoint;
        invalidate();
    }

    /** The samples (time from the start in ms, value) over the duration, drawn up to max, with their unit. */
    protected void plot(long duration, float max, String unit, long[] times, float[] values) {
        this.duration = duration;
        this.max = max;
        this.unit = unit == null ? "" : unit;
        this.times = times;
        this.values = values;
        // The content description is the sample count and unit; 12 samples in "km" give "12 km".
        setContentDescription(values.length + " " + this.unit);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        // The plot's top is lowered by one text size so the unit label at the top left has room
        // above the line.
        float top = getPaddingTop() + textPaint.getTextSize();
        float width = getWidth() - left - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(left, bottom, left + width, bottom, gridPaint);
        canvas.drawText(unit, left, textPaint.getTextSize(), textPaint);
        if (values.length == 0 || duration <= 0 || max <= 0) {
            return;
        }
        Path line = new Path();
        int highest = 0;
        for (int i = 0; i < values.length; i++) {
            // A sample at 30 minutes of a 60-minute duration lands half way across; times past the
            // duration stop at the right edge, and values above max stop at the top.
            float x = left + width * Math.min(1f, times[i] / (float) duration);
            float y = bottom - (bottom - top) * Math.min(1f, values[i] / max);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            // Ties keep the earlier index, so the dot goes on the first sample that reaches the
            // highest value.
            highest = values[i] > values[highest] ? i : highest;
        }
        if (drawGradient) {
            Path area = new Path(line);
            // The fill area drops from the last point to the baseline, runs back under the first
            // point, and closes.
            area.lineTo(left + width * Math.min(1f, times[values.length - 1] / (float) duration), bottom);
            area.lineTo(left + width * Math.min(1f, times[0] / (float) duration), bottom);
            area.close();
            // The masks keep the line's RGB and limit its alpha to at most 0x80 at the top and to
            // zero at the bottom, so the fill fades out downward.
            fillPaint.setShader(new LinearGradient(0, top, 0, bottom, linePaint.getColor() & 0x80FFFFFF,
                    linePaint.getColor() & 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawPath(area, fillPaint);
        }
        canvas.drawPath(line, linePaint);
        if (drawMaxPoint) {
            float x = left + width * Math.min(1f, times[highest] / (float) duration);
            float y = bottom - (bottom - top) * Math.min(1f, values[highest] / max);
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 2, linePaint);
        }
    }
}
