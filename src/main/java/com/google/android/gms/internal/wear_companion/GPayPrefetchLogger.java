/*
 * Creates one TaggedLogger at class load from SetupLog's logger with a fixed bracketed prefix.
 * getLogger() returns that same instance each time.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class GPayPrefetchLogger {
    private static final TaggedLogger logger;

    static {
        TaggedLogger log = SetupLog.getLogger().withPrefix("[GPayPrefetchStepChangedListener]");
        logger = log;
    }

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
