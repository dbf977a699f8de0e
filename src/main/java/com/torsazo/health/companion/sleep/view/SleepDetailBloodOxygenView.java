/*
 * Plots each blood oxygen reading of a night as a dot. A dot's x is its time between the bound
 * start and end, and its y is its value. bindData stores the readings and the span and redraws;
 * onDraw draws nothing until readings are bound and the end lies after the start.
 */
package com.torsazo.health.companion.sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torsazo.companion.R;

import dq.OxygenStats;

/** The blood oxygen readings of a night as dots, from 80% at the bottom to 100% at the top. */
public class SleepDetailBloodOxygenView extends View {

    private static final float LOWEST = 80f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OxygenStats stats;
    private long startTime;
    private long endTime;

    public SleepDetailBloodOxygenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.sleep_oxygen));
    }

    public void bindData(OxygenStats stats, long startTime, long endTime) {
        this.stats = stats;
        this.startTime = startTime;
        this.endTime = endTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stats == null || endTime <= startTime) {
            return;
        }
        // onDraw walks times and reads values at the same index, so values needs at least as many
        // entries as times.
        for (int i = 0; i < stats.times.size(); i++) {
            float x = getWidth() * (stats.times.get(i) - startTime) / (float) (endTime - startTime);
            // Readings below 80 sit on the bottom edge; 90 gives (90 - 80) / 20 = 0.5, half way
            // up.
            float share = (Math.max(LOWEST, stats.values.get(i)) - LOWEST) / (100f - LOWEST);
            canvas.drawCircle(x, getHeight() * (1f - share), 4f, paint);
        }
    }
}
