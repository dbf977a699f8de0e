/*
 * Provides a fixed two-second default timeout, kept as a long because Kotlin's Duration is a value
 * class represented as a packed long.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class TimeoutDefaults {
    private static final long DEFAULT_TIMEOUT;

    static {
        Duration.Companion companion = Duration.Companion;
        DEFAULT_TIMEOUT = DurationKt.toDuration(2, DurationUnit.SECONDS);
    }

    public static final long getDefaultTimeout() {
        return DEFAULT_TIMEOUT;
    }
}
