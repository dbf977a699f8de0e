/*
 * Holds a single TaggedLogger whose messages carry the "[WifiConnectionSetupStep]" prefix, shared
 * through getLogger.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class WifiConnectionStepLogger {
    static final TaggedLogger LOGGER = SetupLog.getLogger().withPrefix("[WifiConnectionSetupStep]");

    public static final TaggedLogger getLogger() {
        return LOGGER;
    }
}
