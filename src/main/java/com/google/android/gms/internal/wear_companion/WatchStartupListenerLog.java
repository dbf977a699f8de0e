/*
 * Caches one logger, derived from the shared init logger, that prefixes messages with
 * "[WatchStartupListener]".
 */
package com.google.android.gms.internal.wear_companion;

public final class WatchStartupListenerLog {
    private static final TaggedLogger logger = WearInitLoggerHolder.getLogger().withPrefix("[WatchStartupListener]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
