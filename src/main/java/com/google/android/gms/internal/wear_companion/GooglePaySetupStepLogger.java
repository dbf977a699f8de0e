/*
 * Holds one shared setup logger, made once at class load, whose messages carry the
 * "[GooglePaySetupStep]" prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class GooglePaySetupStepLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[GooglePaySetupStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
