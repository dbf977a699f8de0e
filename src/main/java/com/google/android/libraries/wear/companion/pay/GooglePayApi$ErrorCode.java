/*
 * Enumerates five Google Pay error codes; entries holds the constants from values() in declaration
 * order, built once at class load.
 */
package com.google.android.libraries.wear.companion.pay;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GooglePayApi$ErrorCode {
    GENERIC_ERROR,
    UNSUPPORTED_API_ERROR,
    NO_VALID_ACCOUNT_ERROR,
    LOCK_SCREEN_NOT_SET_UP_ERROR,
    SET_UP_CANCELLED_ERROR;

    private static final EnumEntries<GooglePayApi$ErrorCode> entries = EnumEntriesKt.enumEntries(values());
}
