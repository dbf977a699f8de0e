/*
 * Holds one shared setup logger, made once at class load, whose messages carry the
 * "[PhonePermissionStep]" prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class PhonePermissionStepLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[PhonePermissionStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
