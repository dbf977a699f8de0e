/*
 * Lifecycle states of a watch-face session, from starting and ongoing to closed manually or
 * unexpectedly; the constants are cached in entries in declaration order.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WatchFacesSessionState {
    SESSION_CLOSED_UNEXPECTEDLY,
    SESSION_CLOSED_MANUALLY,
    SESSION_STARTING,
    SESSION_ONGOING;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
