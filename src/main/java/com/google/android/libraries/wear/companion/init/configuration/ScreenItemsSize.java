/*
 * Maps item sizes to integer API values that match declaration order, DEFAULT 0 through LARGE 3.
 * getApiValue returns the stored number, and getEntries returns the cached constant list.
 */
package com.google.android.libraries.wear.companion.init.configuration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenItemsSize {
    DEFAULT(0),
    SMALL(1),
    MEDIUM(2),
    LARGE(3),
    ;

    private static final EnumEntries<ScreenItemsSize> entries = EnumEntriesKt.enumEntries(values());

    private final int apiValue;

    private ScreenItemsSize(int apiValue) {
        this.apiValue = apiValue;
    }

    public static EnumEntries<ScreenItemsSize> getEntries() {
        return entries;
    }

    public final int getApiValue() {
        return apiValue;
    }
}
