package com.google.android.libraries.wear.protogen;

import androidx.annotation.Keep;

import ys.a_2;
import ys.b_2;

@Keep
public enum App {
    APP_HOME,
    APP_ANDROID_COMPANION,
    APP_IOS_COMPANION,
    APP_SAFETY,
    APP_PDMS;

    /**
     * Built once from values(); entries and ordinals follow declaration order.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2<App> getEntries() {
        return $ENTRIES;
    }
}
