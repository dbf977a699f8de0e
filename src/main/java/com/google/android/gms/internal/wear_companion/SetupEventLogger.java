/*
 * Holds a single TaggedLogger whose messages carry the "[WatchConnectionStep]" prefix, shared
 * through getLogger.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class SetupEventLogger {
    private static final TaggedLogger LOGGER = SetupLog.getLogger().withPrefix("[WatchConnectionStep]");

    public static final TaggedLogger getLogger() {
        return LOGGER;
    }
}
