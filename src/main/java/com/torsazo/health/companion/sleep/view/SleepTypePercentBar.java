/*
 * Splits the width into consecutive rectangles, one per item in the given order, each as wide as
 * its share of the summed minutes and coloured by SleepTypeView.colorOf. setPercents copies the
 * items into its own list.
 */
package com.torsazo.health.companion.sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lo.SleepPercentItem;

/** One bar split between the stages of a night, each part as wide as the stage's minutes. */
public class SleepTypePercentBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<SleepPercentItem> items = new ArrayList<>();

    public SleepTypePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercents(List<SleepPercentItem> percents) {
        items.clear();
        items.addAll(percents);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = 0;
        for (SleepPercentItem item : items) {
            total += item.minutes;
        }
        // With no minutes at all, the bar stays empty.
        if (total == 0) {
            return;
        }
        float left = 0;
        for (SleepPercentItem item : items) {
            // For example, 120 of 480 minutes on a 400-pixel bar gives a part 100 pixels wide;
            // each part starts where the previous one ended.
            float right = left + getWidth() * item.minutes / (float) total;
            paint.setColor(SleepTypeView.colorOf(getContext(), item.type));
            canvas.drawRect(left, 0, right, getHeight(), paint);
            left = right;
        }
    }
}
