package com.google.android.libraries.wear.companion.wificonnection;

import ys.a_2;
import ys.b_2;

public enum Security {
    WEP,
    PSK,
    EAP,
    NONE,
    OWE,
    SAE;

    /**
     * Built once from values(); entries follow declaration order, as ordinals do.
     */
    private static final a_2 ENTRIES = b_2.a(values());

    public static a_2<Security> getEntries() {
        return ENTRIES;
    }
}
