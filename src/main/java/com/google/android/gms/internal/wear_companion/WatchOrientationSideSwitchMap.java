package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.setup.steps.watchorientation.WatchOrientationSetupStep;

/**
 * Builds a table from WatchOrientationSetupStep.Side ordinals to case numbers: LEFT 1, RIGHT 2.
 */
public final class WatchOrientationSideSwitchMap {
    public static final int[] $SwitchMap$com$google$android$libraries$wear$companion$setup$steps$watchorientation$WatchOrientationSetupStep$Side;

    static {
        // Sized by the run-time enum, so any extra Side constant keeps 0.
        int[] map = new int[WatchOrientationSetupStep.Side.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught so the remaining
        // entry is still set.
        try {
            map[WatchOrientationSetupStep.Side.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[WatchOrientationSetupStep.Side.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$libraries$wear$companion$setup$steps$watchorientation$WatchOrientationSetupStep$Side = map;
    }
}
