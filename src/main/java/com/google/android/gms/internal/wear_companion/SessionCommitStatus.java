/*
 * Outcomes of committing a session: success, no session in progress, or one of several abort
 * causes. entries caches the constants in declaration order.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SessionCommitStatus {
    UNKNOWN_STATUS,
    NO_SESSION_IN_PROGRESS,
    COMMITTED,
    ABORTED_UNKNOWN_ERROR,
    ABORTED_PREEMPTED,
    ABORTED_MANUALLY,
    ABORTED_WHILE_SESSION_STARTING;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
