/*
 * Holds one shared logger, made at class load, that puts an "[API]" prefix on messages sent
 * through the setup logger.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class ApiLog {
    public static final int DEFAULT_VALUE = 0;
    private static final TaggedLogger logTag = SetupLog.getLogger().withPrefix("[API]");

    public static final TaggedLogger getLogTag() {
        return logTag;
    }
}
