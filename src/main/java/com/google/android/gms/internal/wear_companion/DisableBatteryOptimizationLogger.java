/*
 * Holds one shared setup logger, tagged with the disable battery optimization step's prefix.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class DisableBatteryOptimizationLogger {
    static final TaggedLogger logger = SetupLog.getLogger().withPrefix("[DisableBatteryOptimizationStep]");
}
