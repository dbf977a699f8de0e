/*
 * Holds one setup logger, built once at class initialization, whose messages carry the fetcher's
 * bracketed prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class PreloadedAssistantsLogger {
    private static final TaggedLogger LOGGER;

    static {
        LOGGER = SetupLog.getLogger().withPrefix("[PreloadedAssistantsFetcher]");
    }

    public static final TaggedLogger getLogger() {
        return LOGGER;
    }
}
