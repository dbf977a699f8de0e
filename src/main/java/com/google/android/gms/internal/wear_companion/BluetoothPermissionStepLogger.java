package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class BluetoothPermissionStepLogger {
    private static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[BluetoothPermissionStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
