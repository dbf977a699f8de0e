package com.torsazo.health.companion.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The day wheel of the step detail: labels of a day with its weekday. */
public class ShowWeeksDatePicker extends DatePicker {

    public ShowWeeksDatePicker(Context context) {
        super(context);
    }

    public ShowWeeksDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
