package com.torsazo.health.companion.sport.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import sportdata.PacePoint;

/** A workout's pace (minutes per kilometer) over its time, up to the slowest pace; drawn over the last sample's time. */
public class PaceViewNew extends LineGraphView {

    public PaceViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<PacePoint> points, float slowestPace, String distanceUnit) {
        long[] times = new long[points.size()];
        float[] values = new float[points.size()];
        for (int i = 0; i < points.size(); i++) {
            times[i] = points.get(i).timeMillis;
            values[i] = points.get(i).pace;
        }
        plot(times.length == 0 ? 0 : times[times.length - 1], slowestPace, "/" + distanceUnit, times, values);
    }
}
