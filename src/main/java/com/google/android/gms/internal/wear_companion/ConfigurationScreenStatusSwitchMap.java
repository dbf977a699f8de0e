/*
 * Lookup table, filled once at class load, that lets switch statements over
 * ConfigurationScreenStatus branch by ordinal.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.clockwork.api.common.settings.ConfigurationScreenStatus;

// Maps enum ordinals to the case labels of switches over ConfigurationScreenStatus.
public final class ConfigurationScreenStatusSwitchMap {
    /**
     * UNKNOWN's slot holds 1 and SUCCESS_CONFIGURATION_SCREEN_DISPLAYED's slot holds 2; every
     * other constant's slot stays 0.
     */
    public static final int[] $SwitchMap$com$google$android$clockwork$api$common$settings$ConfigurationScreenStatus;

    static {
        int[] ordinals = new int[ConfigurationScreenStatus.values().length];
        try {
            // Each entry has its own try, so a constant absent from the enum at run time leaves
            // its slot at 0 without stopping the rest.
            ordinals[ConfigurationScreenStatus.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConfigurationScreenStatus.SUCCESS_CONFIGURATION_SCREEN_DISPLAYED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$clockwork$api$common$settings$ConfigurationScreenStatus = ordinals;
    }
}
