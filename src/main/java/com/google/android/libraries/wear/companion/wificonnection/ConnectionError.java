/*
 * Declares six connection error constants and exposes them through getEntries, a Kotlin
 * EnumEntries list built once from values() when the class loads.
 */
package com.google.android.libraries.wear.companion.wificonnection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionError {
    COMMUNICATION_ERROR,
    WIFI_CONNECTION_FAILURE,
    WIFI_CONNECTION_AUTH_ERROR,
    INVALID_CONFIGURATION_ERROR,
    EXISTING_REQUEST_IN_PROGRESS,
    CONNECTION_TIME_OUT;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ConnectionError> getEntries() {
        return ENTRIES;
    }
}
