/*
 * Lists the assistant failure kinds: a general unknown error plus unsupported-API and
 * unsupported-locale cases. getEntries returns them in declaration order.
 */
package com.google.android.libraries.wear.companion.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorCode {
    UNKNOWN_ERROR,
    UNSUPPORTED_API_ERROR,
    UNSUPPORTED_LOCALE_ERROR;

    private static final EnumEntries<ErrorCode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ErrorCode> getEntries() {
        return $ENTRIES;
    }
}
