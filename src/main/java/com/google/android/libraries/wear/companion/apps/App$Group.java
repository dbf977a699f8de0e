/*
 * Lists the groups an app can belong to, with UNKNOWN first. getEntries returns them in
 * declaration order, so ordinal 0 is UNKNOWN.
 */
package com.google.android.libraries.wear.companion.apps;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum App$Group {
    UNKNOWN,
    FAR,
    MERCH,
    GOOGLE,
    OEM,
    CARRIER,
    CROSS_DEVICE,
    NON_PERSONALIZED_RECOMMENDATIONS;

    private static final EnumEntries<App$Group> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<App$Group> getEntries() {
        return $ENTRIES;
    }
}
