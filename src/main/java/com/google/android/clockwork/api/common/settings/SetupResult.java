package com.google.android.clockwork.api.common.settings;

import com.google.android.gms.internal.wear_companion.zzgyp;
import com.google.android.gms.internal.wear_companion.zzgyq;

/**
 * Only two constants, numbered 0 and 1. zza and toString return that number.
 */
public enum SetupResult implements zzgyp {
    UNKNOWN(0),
    SUCCESS_CONFIGURATION_SCREEN_DISPLAYED(1);
    
    private static final zzgyq verifier = new SetupResultVerifier();
    private final int number;

    SetupResult(int number) {
        this.number = number;
    }

    /**
     * Every value except 0 and 1 returns null, not UNKNOWN.
     */
    public static SetupResult forNumber(int number) {
        if (number == 0) {
            return UNKNOWN;
        }
        if (number != 1) {
            return null;
        }
        return SUCCESS_CONFIGURATION_SCREEN_DISPLAYED;
    }

    @Override
    public final String toString() {
        // Prints the number, so SUCCESS_CONFIGURATION_SCREEN_DISPLAYED prints "1".
        return Integer.toString(this.number);
    }

    @Override
    public final int zza() {
        return this.number;
    }
}
