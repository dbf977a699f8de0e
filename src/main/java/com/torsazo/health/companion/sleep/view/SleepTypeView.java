/*
 * Draws a sleep record as a timeline. Each stage becomes a rectangle between its start and end,
 * scaled by the record's in-bed duration, in one of four rows chosen by its type and coloured by
 * colorOf. colorOf is static and also used by SleepTypePercentBar, so both views give a stage the
 * same colour.
 */
package com.torsazo.health.companion.sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torsazo.companion.R;
import com.torsazo.sleep.data.pojo.SleepRecord;

/**
 * The stages of a night along its time in bed: one bar a stage, deeper stages lower.
 */
public class SleepTypeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SleepRecord record;

    public SleepTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour the sleep pages give the stage. */
    public static int colorOf(Context context, SleepRecord.TimeType type) {
        // Awake, REM and light sleep have their own colours; every other type falls to the deep
        // sleep colour.
        switch (type) {
            case Awake:
                return ContextCompat.getColor(context, R.color.sleep_stage_awake);
            case Rem:
                return ContextCompat.getColor(context, R.color.sleep_stage_rem);
            case LightSleep:
                return ContextCompat.getColor(context, R.color.sleep_stage_light);
            default:
                return ContextCompat.getColor(context, R.color.sleep_stage_deep);
        }
    }

    public void setSleepRecord(SleepRecord record) {
        this.record = record;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn without a record or when its in-bed duration is zero or less, which
        // also keeps the divisions below from dividing by zero.
        long total = record == null ? 0 : record.getDuration(SleepRecord.TimeType.InBed);
        if (total <= 0) {
            return;
        }
        float rowHeight = getHeight() / 4f;
        for (SleepRecord.Stage stage : record.stages) {
            // Positions are measured from the record's start: a stage from hour 2 to hour 3 of an
            // 8-hour night spans 25% to 37.5% of the width.
            float left = getWidth() * (stage.startTime - record.startTime) / (float) total;
            float right = getWidth() * (stage.endTime - record.startTime) / (float) total;
            // Awake on the top row, then REM, light and deep sleep.
            float top = rowHeight * (stage.type.ordinal() - 1);
            paint.setColor(colorOf(getContext(), stage.type));
            canvas.drawRect(left, top, right, top + rowHeight, paint);
        }
    }
}
