/*
 * Names the two ways a calendar fetch can fail: a read error or a permission error. getEntries
 * returns both in declaration order.
 */
package com.google.android.libraries.wear.companion.calendar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CalendarFetchError {
    CALENDAR_READ_ERROR,
    PERMISSION_ERROR;

    private static final EnumEntries<CalendarFetchError> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CalendarFetchError> getEntries() {
        return $ENTRIES;
    }
}
