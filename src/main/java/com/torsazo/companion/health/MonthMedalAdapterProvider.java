/*
 * Builds a month medal adapter on the given activity, starting with no items.
 */
package com.torsazo.companion.health;

import android.app.Activity;

public final class MonthMedalAdapterProvider {
    public static MonthMedalAdapter provide(MedalCenterModule module, Activity activity, Runnable runnable) {
        return new MonthMedalAdapter(activity);
    }
}
