package com.google.android.gms.internal.wear_companion;

import ot.a_2;
import ot.c_2;
import kotlin.time.DurationUnit;

public final class DelayConstants {
    private static final long mediumDelay;
    private static final long shortDelay;
    private static final long tinyDelay;

    static {
        // Touches the Duration companion so that its class is initialised first.
        a_2.a_3 companion = a_2.b;
        DurationUnit unit = DurationUnit.MILLISECONDS;
        shortDelay = c_2.o(500, unit);
        mediumDelay = c_2.o(50, unit);
        tinyDelay = c_2.o(10, unit);
    }

    public static final long getMediumDelay() {
        return mediumDelay;
    }

    public static final long getShortDelay() {
        return shortDelay;
    }

    public static final long getTinyDelay() {
        return tinyDelay;
    }
}
