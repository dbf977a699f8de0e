/*
 * Holds one shared logger, created once at class load, that tags setup log lines with the
 * "[FrpSetupStep]" prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class FrpSetupStepLogs {
    private static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[FrpSetupStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
