package com.google.android.libraries.wear.companion.phoneswitching;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The status of a phone switching session.
 */
public enum PhoneSwitchingStatus {
    /** The phone switching session has been started. */
    STARTED,
    /** The phone switching session has been aborted before completion. */
    ABORTED,
    /** Switching completed successfully. */
    COMPLETED;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<PhoneSwitchingStatus> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same instance on every call.
     */
    public static EnumEntries<PhoneSwitchingStatus> getEntries() {
        return entries;
    }
}
