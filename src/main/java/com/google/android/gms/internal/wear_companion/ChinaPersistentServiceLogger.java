/*
 * Gives access to one SetupLog logger, made when the class loads, that carries the
 * [ChinaPersistentServiceStep] prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class ChinaPersistentServiceLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[ChinaPersistentServiceStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
