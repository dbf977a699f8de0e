/*
 * Holds a single SetupLog logger, built when the class loads, that prefixes output with
 * [CdmPermissionSyncSetup].
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class CdmPermissionSyncLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[CdmPermissionSyncSetup]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
