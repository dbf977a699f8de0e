/*
 * Gives setup outcomes protobuf-lite enum numbers. forNumber maps a number back, and
 * SetupResultVerifier offers that mapping through EnumLiteMap.
 */
package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Only two constants, numbered 0 and 1. getNumber and toString return that number.
 */
public enum SetupResult implements EnumLite {
    UNKNOWN(0),
    SUCCESS_CONFIGURATION_SCREEN_DISPLAYED(1);
    
    private static final EnumLiteMap verifier = new SetupResultVerifier();
    private final int number;

    SetupResult(int number) {
        this.number = number;
    }

    public static SetupResult forNumber(int number) {
        if (number == 0) {
            return UNKNOWN;
        }
        // After 0, only 1 is accepted, so forNumber(2) returns null. UNKNOWN is not a catch-all
        // for unmapped numbers.
        if (number != 1) {
            return null;
        }
        return SUCCESS_CONFIGURATION_SCREEN_DISPLAYED;
    }

    @Override
    public final String toString() {
        // SUCCESS_CONFIGURATION_SCREEN_DISPLAYED prints as "1".
        return Integer.toString(this.number);
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
