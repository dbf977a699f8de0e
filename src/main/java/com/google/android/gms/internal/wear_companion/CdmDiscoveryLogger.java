/*
 * Supplies one shared SetupLog logger, created at class load, tagged with the
 * [CdmDiscoverySetupStep] prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class CdmDiscoveryLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[CdmDiscoverySetupStep]");

    public static final TaggedLogger getLogger() {
        return logger;
    }
}
