/*
 * Holds one shared setup logger, made once at class load, whose messages carry the
 * "[CalendarPermissionStep]" prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class CalendarPermissionStepLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[CalendarPermissionStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
