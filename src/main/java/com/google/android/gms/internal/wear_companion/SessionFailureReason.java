/*
 * Reasons a session fails, including another session in progress, bad arguments, and a watch face
 * that cannot be bound or is unavailable; the constants are cached in entries.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SessionFailureReason {
    UNKNOWN_REASON,
    OTHER_SESSION_IN_PROGRESS,
    INVALID_ARGUMENTS_PASSED,
    COULD_NOT_BIND_TO_WATCH_FACE,
    HEADLESS_WATCH_FACE_NOT_AVAILABLE;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
