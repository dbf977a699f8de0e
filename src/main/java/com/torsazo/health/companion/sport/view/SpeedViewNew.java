/*
 * Copies each speed point's time and its speed, converted by the sport stats calculator's
 * page-unit conversion, into two parallel arrays, then hands them to the inherited plot call
 * together with the duration, maximum and unit label.
 */
package com.torsazo.health.companion.sport.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import sportdata.SpeedPoint;
import stats.SportStatsCalculator;

/** A workout's speed over its time, in the page's unit (km/h or mph). */
public class SpeedViewNew extends LineGraphView {

    public SpeedViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(long duration, float maxSpeed, String unit, List<SpeedPoint> points) {
        long[] times = new long[points.size()];
        float[] values = new float[points.size()];
        // Index i in both arrays comes from the same point, in list order.
        for (int i = 0; i < points.size(); i++) {
            times[i] = points.get(i).timeMillis;
            values[i] = SportStatsCalculator.toPageSpeed(points.get(i).speed);
        }
        plot(duration, maxSpeed, unit, times, values);
    }
}
