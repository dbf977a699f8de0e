/*
 * Enumerates three account-match outcomes: success, mismatch and unknown failure, with a Kotlin
 * entries list built once from values().
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountMatchResult {
    SUCCESS,
    FAILED_ACCOUNT_NOT_MATCH,
    FAILED_UNKNOWN;

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
}
