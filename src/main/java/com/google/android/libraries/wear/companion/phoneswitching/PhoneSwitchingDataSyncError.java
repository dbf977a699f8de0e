package com.google.android.libraries.wear.companion.phoneswitching;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Errors that arise from phone switching data sync.
 */
public enum PhoneSwitchingDataSyncError {
    /** The message could not be sent to the target node, for an unknown reason */
    UNKNOWN,
    /** The message timed out. */
    TIMEOUT,
    /** The target node is not connected. */
    TARGET_NODE_NOT_CONNECTED,
    /** The target node is invalid. */
    INVALID_TARGET_NODE;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<PhoneSwitchingDataSyncError> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same instance on every call, ordered as declared.
     */
    public static EnumEntries<PhoneSwitchingDataSyncError> getEntries() {
        return entries;
    }
}
