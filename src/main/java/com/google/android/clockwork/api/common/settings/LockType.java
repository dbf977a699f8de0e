/*
 * Lists the lock kinds as protobuf-lite enum values. forNumber does the reverse mapping, and
 * LockTypeVerifier exposes it through EnumLiteMap.
 */
package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Each constant carries a fixed number from 0 to 3. Renumbering changes what forNumber, getNumber and
 * toString return.
 */
public enum LockType implements EnumLite {
    UNKNOWN(0),
    NONE(1),
    PIN(2),
    GESTURE(3);
    
    private static final EnumLiteMap verifier = new LockTypeVerifier();
    private final int number;

    LockType(int number) {
        this.number = number;
    }

    /**
     * Tests 0, 1, 2 and 3 in order; forNumber(2) returns PIN. Any other value, such as 7, returns
     * null rather than UNKNOWN.
     */
    public static LockType forNumber(int number) {
        if (number == 0) {
            return UNKNOWN;
        }
        if (number == 1) {
            return NONE;
        }
        if (number == 2) {
            return PIN;
        }
        if (number != 3) {
            return null;
        }
        return GESTURE;
    }

    @Override
    public final String toString() {
        // PIN prints as "2", so a log shows the number and not the lock name.
        return Integer.toString(this.number);
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
