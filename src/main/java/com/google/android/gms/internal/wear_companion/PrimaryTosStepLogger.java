/*
 * Holds a single TaggedLogger whose messages carry the "[PrimaryTOSStep]" prefix, shared through
 * getLogger.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class PrimaryTosStepLogger {
    static final TaggedLogger LOGGER = SetupLog.getLogger().withPrefix("[PrimaryTOSStep]");

    public static final TaggedLogger getLogger() {
        return LOGGER;
    }
}
