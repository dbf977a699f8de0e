/*
 * Returns a single SetupLog logger, built once when the class loads, tagged [GoogleAssistantStep].
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class GoogleAssistantSetupLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[GoogleAssistantStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
