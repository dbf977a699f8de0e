/*
 * Declares the two scan failure reasons and exposes them, in declaration order, through a Kotlin
 * EnumEntries list cached when the class loads.
 */
package com.google.android.libraries.wear.companion.wificonnection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WifiScanningFailureReason {
    START_SCAN_FAILED,
    FETCH_ACCESS_POINTS_FAILED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WifiScanningFailureReason> getEntries() {
        return ENTRIES;
    }
}
