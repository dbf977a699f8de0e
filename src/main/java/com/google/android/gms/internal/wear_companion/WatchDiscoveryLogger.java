/*
 * Exposes a single SetupLog logger, created when the class loads, with the [WatchDiscoveryStep]
 * prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class WatchDiscoveryLogger {
    private static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[WatchDiscoveryStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
