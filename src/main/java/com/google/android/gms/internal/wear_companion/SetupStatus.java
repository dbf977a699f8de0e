/*
 * Setup states STARTED, FINISHED and ABORTED, plus a Kotlin EnumEntries list built from values()
 * at class load.
 */
package com.google.android.gms.internal.wear_companion;

public enum SetupStatus {
    STARTED,
    FINISHED,
    ABORTED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
