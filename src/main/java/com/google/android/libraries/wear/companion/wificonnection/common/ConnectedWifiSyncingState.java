package com.google.android.libraries.wear.companion.wificonnection.common;

import ys.a_2;
import ys.b_2;

public enum ConnectedWifiSyncingState {
    NOT_STARTED,
    IN_PROGRESS,
    FAILURE,
    SUCCESS;

    /**
     * Built once from values(), in declaration order; reordering changes ordinals too.
     */
    private static final a_2 ENTRIES = b_2.a(values());

    public static a_2<ConnectedWifiSyncingState> getEntries() {
        return ENTRIES;
    }
}
