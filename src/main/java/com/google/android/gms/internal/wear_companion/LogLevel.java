package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum LogLevel {
    ERROR("E"),
    WARN("W"),
    INFO("I"),
    DEBUG("D"),
    VERBOSE("V");

    private static final EnumEntries zzg = EnumEntriesKt.enumEntries(values());

    private final String zzh;

    /**
     * Each level carries a one-letter code; for example, WARN returns "W" from getCode().
     */
    LogLevel(String code) {
        this.zzh = code;
    }

    public final String getCode() {
        return this.zzh;
    }
}
