/*
 * Exposes a SetupLog logger, created once at class load, with the [CdmSetupStep] prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class CdmSetupLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[CdmSetupStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
