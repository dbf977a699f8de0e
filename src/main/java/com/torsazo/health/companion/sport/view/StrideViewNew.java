package com.torsazo.health.companion.sport.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import sportdata.StrideFreqPoint;
import sportdata.StridePoint;

/** A workout's cadence (steps per minute) or stride length (meters) over its time. */
public class StrideViewNew extends LineGraphView {

    public enum GraphType {
        StrideFreq, Stride
    }

    public StrideViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The points are {@link StrideFreqPoint}s for StrideFreq, {@link StridePoint}s for Stride. */
    public void setData(GraphType type, long duration, float max, String unit, List<?> points) {
        long[] times = new long[points.size()];
        float[] values = new float[points.size()];
        for (int i = 0; i < points.size(); i++) {
            if (type == GraphType.StrideFreq) {
                times[i] = ((StrideFreqPoint) points.get(i)).timeMillis;
                values[i] = ((StrideFreqPoint) points.get(i)).frequency;
            } else {
                times[i] = ((StridePoint) points.get(i)).timeMillis;
                values[i] = ((StridePoint) points.get(i)).stride;
            }
        }
        plot(duration, max, unit, times, values);
    }
}
