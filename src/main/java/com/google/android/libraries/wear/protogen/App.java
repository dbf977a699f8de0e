/*
 * Declares the five App constants that the spec builders take as readers and writers, marked
 * @Keep, with a cached Kotlin EnumEntries list from getEntries.
 */
package com.google.android.libraries.wear.protogen;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum App {
    APP_HOME,
    APP_ANDROID_COMPANION,
    APP_IOS_COMPANION,
    APP_SAFETY,
    APP_PDMS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<App> getEntries() {
        return $ENTRIES;
    }
}
