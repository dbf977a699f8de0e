package com.google.android.gms.internal.wear_companion;

import enums.EnumEntries;
import enums.EnumEntriesKt;

public enum zzbya {
    PROFILE_ID,
    REGULAR_CONTACT_ID;

    /**
     * The entries list is built once from values(), in declaration order.
     */
    private static final EnumEntries zzd = EnumEntriesKt.enumEntries(values());
}
