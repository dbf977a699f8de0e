/*
 * Sets, once at class load, a prefixed setup logger, a 60-second timeout and a 30-second retry
 * delay, both times kept as milliseconds.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.concurrent.TimeUnit;
import app.setup.SetupLog;

public final class WatchPairingSetupConstants {
    static final TaggedLogger logger;

    private static final long retryDelayMillis;

    private static final long timeoutMillis;

    public static final long getTimeout() {
        return timeoutMillis;
    }

    public static final long getRetryDelay() {
        return retryDelayMillis;
    }

    public static final TaggedLogger getLogger() {
        return logger;
    }

    static {
        logger = SetupLog.getLogger().withPrefix("[WatchPairingSetupStep]");
        // Sixty seconds become 60000 ms here, and the thirty-second retry delay on the next line
        // becomes 30000 ms.
        timeoutMillis = TimeUnit.SECONDS.toMillis(60L);
        retryDelayMillis = TimeUnit.SECONDS.toMillis(30L);
    }
}
