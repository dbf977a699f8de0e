/*
 * Lists battery charge states, with UNKNOWN as the first constant. getEntries returns them in
 * declaration order.
 */
package com.google.android.libraries.wear.companion.battery;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BatteryStatus {
    UNKNOWN,
    CHARGING,
    DISCHARGING,
    NOT_CHARGING,
    FULL;

    private static final EnumEntries<BatteryStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BatteryStatus> getEntries() {
        return $ENTRIES;
    }
}
