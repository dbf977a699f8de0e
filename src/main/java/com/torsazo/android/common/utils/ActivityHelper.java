package com.torsazo.android.common.utils;

import androidx.fragment.app.FragmentActivity;

/** A screen's helper: the activity it works for. */
public class ActivityHelper {
    private final FragmentActivity activity;

    public ActivityHelper(FragmentActivity activity) {
        this.activity = activity;
    }
}
