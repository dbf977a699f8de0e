/*
 * Lists the three transport states that AccountSyncCode.fromStatus accepts as its input.
 */
package com.google.android.libraries.wear.companion.accounts.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransportStatus {
    UNKNOWN,
    IO_ERROR,
    DISCONNECTED;

    private static final EnumEntries<TransportStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
