/*
 * Lookup table, filled once at class load, that lets switch statements over
 * LockScreenConfigurationStatus branch by ordinal.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.clockwork.api.common.settings.LockScreenConfigurationStatus;

// Maps enum ordinals to the case labels of switches over LockScreenConfigurationStatus.
public final class LockScreenConfigurationStatusSwitchMap {
    /**
     * Slots hold 1 for configuration screen displayed, 2 for verification screen displayed, 3 for
     * UNKNOWN and 4 for the not-supported-for-type error; any constant not listed keeps 0.
     */
    public static final int[] $SwitchMap$com$google$android$clockwork$api$common$settings$LockScreenConfigurationStatus;

    static {
        int[] ordinals = new int[LockScreenConfigurationStatus.values().length];
        // Each assignment is guarded on its own, so a constant missing from the enum at run time
        // is skipped and class initialization still succeeds.
        try {
            ordinals[LockScreenConfigurationStatus.SUCCESS_CONFIGURATION_SCREEN_DISPLAYED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LockScreenConfigurationStatus.SUCCESS_VERIFICATION_SCREEN_DISPLAYED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LockScreenConfigurationStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LockScreenConfigurationStatus.ERROR_LOCK_SCREEN_CONFIGURATION_NOT_SUPPORTED_FOR_TYPE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$clockwork$api$common$settings$LockScreenConfigurationStatus = ordinals;
    }
}
