/*
 * Four-constant enum (UNKNOWN, TIMEOUT, TARGET_NODE_NOT_CONNECTED, INVALID_TARGET_NODE) that
 * caches its Kotlin EnumEntries statically.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum zzbzd {
    UNKNOWN,
    TIMEOUT,
    TARGET_NODE_NOT_CONNECTED,
    INVALID_TARGET_NODE;

    private static final EnumEntries zzf = EnumEntriesKt.enumEntries(values());
}
