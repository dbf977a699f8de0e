/*
 * Supplies one shared logger, created once at class load, that prefixes setup log lines with
 * "[StepFactory]".
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class StepFactoryLogs {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[StepFactory]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
