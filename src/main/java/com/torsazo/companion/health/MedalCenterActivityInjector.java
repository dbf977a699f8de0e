/*
 * Assigns the medal center's four injected fields, which onCreate and its observer read.
 */
package com.torsazo.companion.health;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsazo.companion.health.entity.MedalItem;

import java.util.List;

public final class MedalCenterActivityInjector {
    public static void injectMonthMedalAdapter(MedalCenterActivity activity, MonthMedalAdapter adapter) {
        activity.monthMedalAdapter = adapter;
    }

    public static void injectLayoutManager(MedalCenterActivity activity, LinearLayoutManager layoutManager) {
        activity.layoutManager = layoutManager;
    }

    public static void injectRunnable(MedalCenterActivity activity, Runnable runnable) {
        activity.runnable = runnable;
    }

    /**
     * The activity clears and refills this list on each medal emission rather than copying it, so
     * the list must be mutable.
     */
    public static void injectMedalList(MedalCenterActivity activity, List<MedalItem> medals) {
        activity.medalList = medals;
    }
}
