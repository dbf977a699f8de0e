/*
 * Declares six security-type constants and returns them, in declaration order, from getEntries, a
 * Kotlin EnumEntries list built once from values().
 */
package com.google.android.libraries.wear.companion.wificonnection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Security {
    WEP,
    PSK,
    EAP,
    NONE,
    OWE,
    SAE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Security> getEntries() {
        return ENTRIES;
    }
}
