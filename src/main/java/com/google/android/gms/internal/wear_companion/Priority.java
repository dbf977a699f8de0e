/*
 * Two priority levels, each carrying an int value, 0 for low and 1 for high, that getValue
 * returns; the static lookup holds the enum's entries.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Priority {
    LOW_PRIORITY(0),
    HIGH_PRIORITY(1);

    private final int value;
    private static final EnumEntries lookup;

    private Priority(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    static {
        lookup = EnumEntriesKt.enumEntries(Priority.values());
    }
}
