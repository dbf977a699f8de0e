package com.google.android.libraries.wear.companion.init.configuration;

import ys.a_2;
import ys.b_2;

public enum ScreenItemsSize {
    /**
     * Here apiValue equals ordinal, 0 through 3; reordering the constants would break that match.
     */
    DEFAULT(0),
    SMALL(1),
    MEDIUM(2),
    LARGE(3),
    ;

    private static final a_2<ScreenItemsSize> entries = b_2.a(values());

    private final int apiValue;

    private ScreenItemsSize(int apiValue) {
        this.apiValue = apiValue;
    }

    public static a_2<ScreenItemsSize> getEntries() {
        return entries;
    }

    public final int getApiValue() {
        return apiValue;
    }
}
