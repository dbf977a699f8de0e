/*
 * Maps three screen alignments to integer API values. Declaration order differs from the values:
 * CENTER is 2 while START is 1. So ordinal() must not stand in for getApiValue().
 */
package com.google.android.libraries.wear.companion.init.configuration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenAlignment {
    DEFAULT(0),
    CENTER(2),
    START(1),;

    private static final EnumEntries<ScreenAlignment> entries = EnumEntriesKt.enumEntries(values());

    private final int apiValue;

    private ScreenAlignment(int apiValue) {
        this.apiValue = apiValue;
    }

    public static EnumEntries<ScreenAlignment> getEntries() {
        return entries;
    }

    public final int getApiValue() {
        return apiValue;
    }
}
