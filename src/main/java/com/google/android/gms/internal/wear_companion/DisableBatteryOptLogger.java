/*
 * Keeps one SetupLog logger, created at class load, whose output is prefixed with
 * [DisableBatteryOptStep].
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class DisableBatteryOptLogger {
    private static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[DisableBatteryOptStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
