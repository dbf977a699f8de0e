/*
 * Ordered list of watch-connection setup tasks, where each task's position gives its share of
 * overall progress.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SetupStepKind {
    CREATE_CONNECTION_CONFIG,
    FIND_CONNECTION_CONFIG,
    WAIT_FOR_WATCH_READY,
    GET_SETUP_CAPABILITIES,
    SET_TETHER_CONFIG,
    SYNC_TIME_ON_WATCH,
    SYNC_LANGUAGE_ON_WATCH,
    REFRESH_WATCH_API;

    private static final EnumEntries allValues = EnumEntriesKt.enumEntries(values());

    public final int progressPercent() {
        // Integer division of (ordinal + 1) * 100 by 8 constants: CREATE_CONNECTION_CONFIG gives
        // 12, SYNC_TIME_ON_WATCH gives 75, and REFRESH_WATCH_API gives 100.
        return ((ordinal() + 1) * 100) / values().length;
    }
}
