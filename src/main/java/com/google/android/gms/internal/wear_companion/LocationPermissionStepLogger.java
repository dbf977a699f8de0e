/*
 * Holds one shared setup logger, made once at class load, whose messages carry the
 * "[LocationPermissionStep]" prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class LocationPermissionStepLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[LocationPermissionStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
