package com.google.android.gms.internal.wear_companion;

enum ServiceState2 {
    STOPPED,
    STARTED,
    STOPPING,
    RESTARTING;

    /**
     * This table is built once from values() when the class loads.
     */
    private static final ys.a_2 LOOKUP = ys.b_2.a(values());
}
