package com.google.android.libraries.wear.companion.wificonnection;

import ys.a_2;
import ys.b_2;

public enum WifiScanningFailureReason {
    START_SCAN_FAILED,
    FETCH_ACCESS_POINTS_FAILED;

    /**
     * Built once from values(); reordering the constants reorders these entries.
     */
    private static final a_2 ENTRIES = b_2.a(values());

    public static a_2<WifiScanningFailureReason> getEntries() {
        return ENTRIES;
    }
}
