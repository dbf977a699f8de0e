package com.google.android.libraries.wear.companion.wificonnection;

import ys.a_2;
import ys.b_2;

public enum ConnectionError {
    COMMUNICATION_ERROR,
    WIFI_CONNECTION_FAILURE,
    WIFI_CONNECTION_AUTH_ERROR,
    INVALID_CONFIGURATION_ERROR,
    EXISTING_REQUEST_IN_PROGRESS,
    CONNECTION_TIME_OUT;

    /**
     * Built once from values(), so it follows declaration order; reordering constants changes it.
     */
    private static final a_2 ENTRIES = b_2.a(values());

    public static a_2<ConnectionError> getEntries() {
        return ENTRIES;
    }
}
