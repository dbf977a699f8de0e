/*
 * Two-constant enum, PROFILE_ID and REGULAR_CONTACT_ID, that zzbyo.zzg accepts alongside a long
 * id.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum zzbya {
    PROFILE_ID,
    REGULAR_CONTACT_ID;

    private static final EnumEntries zzd = EnumEntriesKt.enumEntries(values());
}
