/*
 * Lists the outcomes of reading accounts. SUCCESS is one of them, so a value of this type does not
 * by itself mean a failure.
 */
package com.google.android.libraries.wear.companion.accounts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GetAccountsError {
    SUCCESS,
    UNKNOWN,
    WATCH_NOT_SUPPORTED,
    ERROR_PARSING_DATA;

    private static final EnumEntries<GetAccountsError> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GetAccountsError> getEntries() {
        return $ENTRIES;
    }
}
