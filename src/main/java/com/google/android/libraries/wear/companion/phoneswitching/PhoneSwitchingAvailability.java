/*
 * Enumerates four phone switching availability states; getEntries returns a list built once from
 * values(), keeping declaration order.
 */
package com.google.android.libraries.wear.companion.phoneswitching;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The availability of phone switching. */
public enum PhoneSwitchingAvailability {
    AVAILABLE,
    NO_GOOGLE_ACCOUNT,
    UNAVAILABLE,
    UNSUPPORTED_PHONE;

    private static final EnumEntries<PhoneSwitchingAvailability> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PhoneSwitchingAvailability> getEntries() {
        return entries;
    }
}
