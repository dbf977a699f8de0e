/*
 * Creates one TaggedLogger for the WearInit tag at class load and returns that shared instance to
 * every caller.
 */
package com.google.android.gms.internal.wear_companion;

public final class WearInitLoggerHolder {
    private static final TaggedLogger logger;

    static {
        logger = TaggedLogger.LoggerFactory.createLogger(WearInitTags.getLogTag());
    }

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
