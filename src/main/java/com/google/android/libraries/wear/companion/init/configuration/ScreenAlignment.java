package com.google.android.libraries.wear.companion.init.configuration;

import ys.a_2;
import ys.b_2;

public enum ScreenAlignment {
    DEFAULT(0),
    /**
     * apiValue does not follow ordinal: CENTER is 2 and START is 1, so store getApiValue(), not
     * ordinal().
     */
    CENTER(2),
    START(1),;

    private static final a_2<ScreenAlignment> entries = b_2.a(values());

    private final int apiValue;

    private ScreenAlignment(int apiValue) {
        this.apiValue = apiValue;
    }

    public static a_2<ScreenAlignment> getEntries() {
        return entries;
    }

    public final int getApiValue() {
        return apiValue;
    }
}
