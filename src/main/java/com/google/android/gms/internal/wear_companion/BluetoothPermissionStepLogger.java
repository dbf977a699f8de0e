/*
 * Holds one shared setup logger, made once at class load, whose messages carry the
 * "[BluetoothPermissionStep]" prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class BluetoothPermissionStepLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[BluetoothPermissionStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
