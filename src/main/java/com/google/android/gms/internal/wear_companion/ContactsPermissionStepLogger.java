/*
 * Holds one shared setup logger, made once at class load, whose messages carry the
 * "[ContactsPermissionStep]" prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class ContactsPermissionStepLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[ContactsPermissionStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
