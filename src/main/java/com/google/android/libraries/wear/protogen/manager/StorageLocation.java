package com.google.android.libraries.wear.protogen.manager;

import ys.a_2;
import ys.b_2;

/**
 * UNKNOWN is declared first, so its ordinal is 0.
 */
public enum StorageLocation {
    UNKNOWN,
    LOCAL,
    REMOTE;

    /**
     * Built once from values() when the class loads.
     */
    private static final a_2 $ENTRIES = b_2.a(values());
}
