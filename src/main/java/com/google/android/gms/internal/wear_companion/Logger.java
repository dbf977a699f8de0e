/*
 * Holds a single TaggedLogger whose messages carry the "[PhoneSwitchingSetupStep]" prefix, shared
 * through getLogger.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class Logger {
    private static final TaggedLogger LOGGER = SetupLog.getLogger().withPrefix("[PhoneSwitchingSetupStep]");

    public static final TaggedLogger getLogger() {
        return LOGGER;
    }
}
