/*
 * Five progress states for a task; $ENTRIES keeps them as a list in declaration order.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProgressState {
    NOT_STARTED,
    STARTED,
    PAUSED,
    RESUMED,
    FINISHED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
