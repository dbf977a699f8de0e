package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum zzcbl {
    ERROR("E"),
    WARN("W"),
    INFO("I"),
    DEBUG("D"),
    VERBOSE("V");

    private static final EnumEntries zzg = EnumEntriesKt.enumEntries(values());

    private final String zzh;

    /**
     * Each level carries a one-letter code; for example, WARN returns "W" from zza().
     */
    zzcbl(String code) {
        this.zzh = code;
    }

    public final String zza() {
        return this.zzh;
    }
}
