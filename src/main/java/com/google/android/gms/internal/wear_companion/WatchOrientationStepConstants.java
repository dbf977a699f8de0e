/*
 * Holds the orientation step's shared logger and one shared OrientationSetting pairing LEFT and
 * RIGHT. Both are built once at class load.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

import com.google.android.libraries.wear.companion.setup.steps.watchorientation.WatchOrientationSetupStep;

public final class WatchOrientationStepConstants {
    private static final TaggedLogger LOGGER = SetupLog.getLogger().withPrefix("WatchOrientationStep");
    /**
     * A single instance is created here and returned by every call to getSides.
     */
    private static final WatchOrientationSetupStep.OrientationSetting SIDES = new WatchOrientationSetupStep.OrientationSetting(WatchOrientationSetupStep.Side.LEFT, WatchOrientationSetupStep.Side.RIGHT);

    public static final TaggedLogger getLogger() {
        return LOGGER;
    }

    public static final WatchOrientationSetupStep.OrientationSetting getSides() {
        return SIDES;
    }
}
