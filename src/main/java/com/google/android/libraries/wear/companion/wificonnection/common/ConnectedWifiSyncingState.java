/*
 * Declares four syncing states and returns them in declaration order through getEntries, a Kotlin
 * EnumEntries list built once when the class loads.
 */
package com.google.android.libraries.wear.companion.wificonnection.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectedWifiSyncingState {
    NOT_STARTED,
    IN_PROGRESS,
    FAILURE,
    SUCCESS;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ConnectedWifiSyncingState> getEntries() {
        return ENTRIES;
    }
}
