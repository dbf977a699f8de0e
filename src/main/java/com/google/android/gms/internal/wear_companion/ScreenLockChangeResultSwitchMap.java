/*
 * Lookup table, filled once at class load, that lets switch statements over ScreenLockChangeResult
 * branch by ordinal.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.clockwork.api.common.settings.ScreenLockChangeResult;

// Maps enum ordinals to the case labels of switches over ScreenLockChangeResult.
public final class ScreenLockChangeResultSwitchMap {
    /**
     * SCREEN_LOCK_CONFIGURED maps to 1, SCREEN_LOCK_REMOVED to 2, CANCELLED to 3 and UNKNOWN to 4;
     * any constant not listed stays 0.
     */
    public static final int[] $SwitchMap$com$google$android$clockwork$api$common$settings$ScreenLockChangeResult;

    static {
        int[] ordinals = new int[ScreenLockChangeResult.values().length];
        try {
            // Each assignment has its own try, so a constant absent from the enum at run time
            // leaves its slot at 0.
            ordinals[ScreenLockChangeResult.SCREEN_LOCK_CONFIGURED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ScreenLockChangeResult.SCREEN_LOCK_REMOVED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ScreenLockChangeResult.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ScreenLockChangeResult.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$clockwork$api$common$settings$ScreenLockChangeResult = ordinals;
    }
}
