/*
 * Holds one shared setup logger, made once at class load, whose messages carry the
 * "[LockScreenStep]" prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class LockScreenStepLogger {
    private static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[LockScreenStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
