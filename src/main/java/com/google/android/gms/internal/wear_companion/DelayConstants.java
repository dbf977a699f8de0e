/*
 * Holds three fixed delays as Kotlin Duration values, built once at class load and returned by the
 * getters as the encoded long that Java sees for a Duration.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class DelayConstants {
    private static final long mediumDelay;
    private static final long shortDelay;
    private static final long tinyDelay;

    static {
        // Touches the Duration companion so that its class is initialised first.
        Duration.Companion companion = Duration.Companion;
        DurationUnit unit = DurationUnit.MILLISECONDS;
        // The values are 500 ms for shortDelay, 50 ms for mediumDelay and 10 ms for tinyDelay.
        shortDelay = DurationKt.toDuration(500, unit);
        mediumDelay = DurationKt.toDuration(50, unit);
        tinyDelay = DurationKt.toDuration(10, unit);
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
