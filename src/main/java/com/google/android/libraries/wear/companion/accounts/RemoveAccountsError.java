/*
 * Wraps the reason a remove-accounts request failed in a single Status. Unlike GetAccountsError,
 * Status has no SUCCESS constant, so every value names a failure.
 */
package com.google.android.libraries.wear.companion.accounts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface RemoveAccountsError {

    public enum Status {
        UNKNOWN,
        WATCH_NOT_SUPPORTED,
        ERROR_INVALID_ARGUMENT,
        ERROR_PARSING_DATA;

        private static final EnumEntries<Status> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Status> getEntries() {
            return $ENTRIES;
        }
    }

    Status getStatus();
}
