package com.google.android.gms.internal.wear_companion;

public enum SetupStatus {
    STARTED,
    FINISHED,
    ABORTED;

    private static final ys.a_2 entries = ys.b_2.a(values());
}
