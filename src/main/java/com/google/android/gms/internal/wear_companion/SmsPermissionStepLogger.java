/*
 * Holds a single TaggedLogger whose messages carry the "[SmsPermissionStep]" prefix, shared
 * through getLogger.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class SmsPermissionStepLogger {
    private static final TaggedLogger LOGGER = SetupLog.getLogger().withPrefix("[SmsPermissionStep]");

    public static final TaggedLogger getLogger() {
        return LOGGER;
    }
}
