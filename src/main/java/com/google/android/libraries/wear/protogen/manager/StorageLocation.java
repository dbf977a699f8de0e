/*
 * Three constants, UNKNOWN, LOCAL and REMOTE; $ENTRIES holds them in declaration order as Kotlin
 * EnumEntries.
 */
package com.google.android.libraries.wear.protogen.manager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StorageLocation {
    UNKNOWN,
    LOCAL,
    REMOTE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
