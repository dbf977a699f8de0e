/*
 * Sync progress states, each with a fixed code from 1 to 3 that getCode returns, independent of
 * ordinal.
 */
package com.google.android.gms.internal.wear_companion;

public enum SyncStatus {
    STARTED(1),
    COMPLETED(2),
    NOT_STARTED(3);

    private static final kotlin.enums.EnumEntries states = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int code;

    SyncStatus(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }
}
