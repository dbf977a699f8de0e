/*
 * Holds one TaggedLogger derived from SetupLog's logger, built once at class load and returned by
 * getLogger.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class DefaultSetupStepLogger {
    private static final TaggedLogger LOGGER = SetupLog.getLogger().withPrefix("");

    public static final TaggedLogger getLogger() {
        return LOGGER;
    }
}
