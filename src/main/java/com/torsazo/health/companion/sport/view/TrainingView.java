package com.torsazo.health.companion.sport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torsazo.companion.R;

import java.util.ArrayList;
import java.util.List;

import sportdata.SpeedPoint;

/**
 * A workout's training sets on a time axis: the points come in pairs, each set's start and end (a
 * last point without a pair is a set still running), drawn as bars over three intervals of the
 * given minutes, as the heart-rate chart above it spans.
 */
public class TrainingView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends SpeedPoint> points = new ArrayList<>();
    private int intervalMinutes;

    public TrainingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        gridPaint.setColor(ContextCompat.getColor(context, R.color.chart_grid));
        gridPaint.setStrokeWidth(getResources().getDimension(R.dimen.sport_chart_line));
    }

    public void setData(List<? extends SpeedPoint> points, int intervalMinutes) {
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
        this.intervalMinutes = intervalMinutes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, gridPaint);
        long span = intervalMinutes * 3 * DateUtils.MINUTE_IN_MILLIS;
        if (span <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < points.size(); i += 2) {
            long start = points.get(i).timeMillis;
            long end = i + 1 < points.size() ? points.get(i + 1).timeMillis : span;
            canvas.drawRect(getPaddingLeft() + width * start / span, getPaddingTop(),
                    getPaddingLeft() + width * end / span, bottom, barPaint);
        }
    }
}
