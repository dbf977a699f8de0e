/*
 * Holds the manager's shared constants, set once at class load. The timeout is 10 × 60 × 1000 =
 * 600,000 ms. The log tag pair pairs the WearProxy tag with a "[Manager]" prefix.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.time.DurationUnit;
import kotlin.time.Duration;
import kotlin.time.DurationKt;

public final class ProxyManagerConstants {
    private static final long timeout;
    private static final String[] logTag;

    static {
        Duration.Companion companion = Duration.Companion;
        // The timeout is 10 minutes, in milliseconds.
        timeout = java.util.concurrent.TimeUnit.MINUTES.toMillis(10);
        logTag = TagValidator.makeTagPair(WearProxyTag.getTag(), "[Manager]");
    }

    public static final long getTimeout() {
        return timeout;
    }

    /**
     * Every caller receives the same array, so changing an element would change the tags for all
     * logging that uses it.
     */
    public static final String[] getLogTag() {
        return logTag;
    }
}
