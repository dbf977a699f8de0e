/*
 * Draws a goal ring in the largest square that fits from the view's top left corner. It has a full
 * track in the grid colour, an arc for the reached percent starting at twelve o'clock and running
 * clockwise, and the percent as text at the centre. setPercent, setProgress and setProgColor each
 * change state and redraw; because the percent is clamped, the arc sweeps at most a full circle.
 */
package com.torsazo.health.companion.sport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torsazo.companion.R;
import com.torsazo.health.common.data.pojo.SportType;

/**
 * A ring showing how much of a workout's goal was reached: the track, the reached part as an arc
 * from the top, and the percent in the middle.
 */
public class PercentView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int percent;

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = getResources().getDimension(R.dimen.sport_chart_stroke);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.chart_grid));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.sport_chart_text));
        textPaint.setColor(ContextCompat.getColor(context, R.color.textPrimary));
    }

    /** The percent reached, kept between 0 and 100. */
    public void setPercent(int percent, SportType sportType) {
        // A value of 130 shows a full ring and "100%"; -5 shows an empty ring and "0%".
        this.percent = Math.max(0, Math.min(100, percent));
        setContentDescription(this.percent + "%");
        invalidate();
    }

    /** The reached part's colour, a colour resource. */
    public void setProgColor(int colorRes) {
        arcPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** The percent reached, kept between 0 and 100. */
    public void setProgress(int percent) {
        setPercent(percent, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke's outer edge inside the view instead of
        // clipped at its border.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(bounds, trackPaint);
        // Starting at -90 degrees puts the arc's start at the top; 75% sweeps 270 degrees.
        canvas.drawArc(bounds, -90, 360f * percent / 100, false, arcPaint);
        // Subtracting half of descent plus ascent centres the glyphs vertically on the ring's
        // centre rather than setting their baseline there.
        canvas.drawText(percent + "%", bounds.centerX(),
                bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
