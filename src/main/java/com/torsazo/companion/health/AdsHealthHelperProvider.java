/*
 * Wraps the given activity in a new health helper; the module argument is not read.
 */
package com.torsazo.companion.health;

import android.app.Activity;

public final class AdsHealthHelperProvider {
    public static AdsHealthHelper provide(AdsHealthModule module, Activity activity) {
        return new AdsHealthHelper(activity);
    }
}
