/*
 * Provides one shared SetupLog logger, created at class load, labelled with the
 * [GoogleAccountsSetupStep] prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class GoogleAccountsSetupLogger {
    private static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[GoogleAccountsSetupStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
