/*
 * Offers a single SetupLog logger, made when the class loads, that uses the
 * [EmulatorConnectionStep] prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class EmulatorConnectionLogger {
    private static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[EmulatorConnectionStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
