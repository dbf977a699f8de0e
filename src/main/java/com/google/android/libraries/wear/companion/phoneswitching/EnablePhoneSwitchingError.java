package com.google.android.libraries.wear.companion.phoneswitching;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * An error that occurs when enabling phone switching.
 */
public enum EnablePhoneSwitchingError {
    /** Phone switching is unavailable */
    UNAVAILABLE,
    /** There is no Google account */
    NO_GOOGLE_ACCOUNT,
    /** Battery is too low to proceed */
    LOW_BATTERY,
    /** Unknown error */
    UNKNOWN;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<EnablePhoneSwitchingError> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same instance on every call.
     */
    public static EnumEntries<EnablePhoneSwitchingError> getEntries() {
        return entries;
    }
}
