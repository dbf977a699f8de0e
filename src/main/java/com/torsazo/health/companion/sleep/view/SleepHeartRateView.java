/*
 * Draws one sleep record's heart rate samples as a single connected line. Time runs from the
 * record's start to its end across the width, and each bpm is scaled between the record's minimum
 * and maximum heart rate. setSleepRecord stores the record and redraws.
 */
package com.torsazo.health.companion.sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torsazo.companion.R;
import com.torsazo.sleep.data.pojo.SleepRecord;

/** The heart rate through a night as a line, between the night's lowest and highest value. */
public class SleepHeartRateView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SleepRecord record;

    public SleepHeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(ContextCompat.getColor(context, R.color.heart_rate_line));
    }

    public void setSleepRecord(SleepRecord record) {
        this.record = record;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (record == null || record.heartRates.isEmpty() || record.endTime <= record.startTime) {
            return;
        }
        long total = record.endTime - record.startTime;
        // The range is kept at least 1 so equal minimum and maximum rates don't divide by zero.
        // With a minimum of 50 and a maximum of 90, a 70 bpm sample is drawn half way up.
        float range = Math.max(1f, record.maxHeartRate - record.minHeartRate);
        Path path = new Path();
        for (SleepRecord.HeartRate sample : record.heartRates) {
            float x = getWidth() * (sample.time - record.startTime) / (float) total;
            float y = getHeight() * (1f - (sample.bpm - record.minHeartRate) / range);
            // The first sample starts the path and each later one joins it in list order, so the
            // line follows the order of heartRates.
            if (path.isEmpty()) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
