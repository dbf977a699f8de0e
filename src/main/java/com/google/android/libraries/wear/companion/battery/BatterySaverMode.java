/*
 * Lists battery saver modes, NONE first and CUSTOM last. getEntries returns them in declaration
 * order, so ordinals follow that order.
 */
package com.google.android.libraries.wear.companion.battery;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BatterySaverMode {
    NONE,
    LIGHT,
    TRADITIONAL_WATCH,
    TIME_ONLY,
    CUSTOM;

    private static final EnumEntries<BatterySaverMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BatterySaverMode> getEntries() {
        return $ENTRIES;
    }
}
