package com.google.android.libraries.wear.companion.phoneapps;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The install status of a phone application. */
public enum PhoneAppState {
    /**
     * Reordering these constants changes their ordinal values.
     */
    INSTALLED,
    UNINSTALLED;

    private static final EnumEntries<PhoneAppState> entries = EnumEntriesKt.enumEntries(values());
}
