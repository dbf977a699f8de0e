/*
 * Supplies one SetupLog logger, made at class load, with the [SdkStepCounterFactory] prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class SdkStepCounterLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[SdkStepCounterFactory]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
