/*
 * Holds one shared setup logger, made once at class load, whose messages carry the
 * "[NotificationAccessStep]" prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class NotificationAccessStepLogger {
    private static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[NotificationAccessStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
