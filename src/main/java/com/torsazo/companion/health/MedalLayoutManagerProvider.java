/*
 * Creates a LinearLayoutManager, vertical by default, on the given activity for the medal list.
 */
package com.torsazo.companion.health;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class MedalLayoutManagerProvider {
    public static LinearLayoutManager provide(MedalCenterModule module, Activity activity) {
        return new LinearLayoutManager(activity);
    }
}
