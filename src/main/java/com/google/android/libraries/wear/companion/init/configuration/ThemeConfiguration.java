/*
 * Maps theme choices to integer API values and lowercase names. Ordinal never equals the API
 * value: SYSTEM is ordinal 0 but value 1, and DARK is ordinal 1 but value 3.
 */
package com.google.android.libraries.wear.companion.init.configuration;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeConfiguration {
    SYSTEM(1),
    DARK(3),
    LIGHT(2),
    ;

    private static final EnumEntries<ThemeConfiguration> entries = EnumEntriesKt.enumEntries(values());

    private final int apiValue;

    private ThemeConfiguration(int apiValue) {
        this.apiValue = apiValue;
    }

    public static EnumEntries<ThemeConfiguration> getEntries() {
        return entries;
    }

    public final int getApiValue() {
        return apiValue;
    }

    @Override
    public String toString() {
        String value;
        // Every constant has its own case, so the default branch is reached only if a constant is
        // added without one. For example, DARK.toString() gives "dark".
        switch (this) {
            case SYSTEM -> value = "system";
            case DARK -> value = "dark";
            case LIGHT -> value = "light";
            default -> throw new NoWhenBranchMatchedException();
        }

        return value;
    }
}
