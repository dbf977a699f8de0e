/*
 * Models a blocked, unblocked or unknown status as protobuf-lite enum values; forNumber converts a
 * number back, and BlockingStatusVerifier wraps forNumber for protobuf's EnumLiteMap interface.
 */
package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Each constant carries a fixed number from 0 to 2, which is returned by getNumber and toString.
 */
public enum BlockingStatus implements EnumLite {
    BLOCKING_STATUS_UNKNOWN(0),
    BLOCKING_STATUS_BLOCKED(1),
    BLOCKING_STATUS_UNBLOCKED(2);
    
    private static final EnumLiteMap verifier = new BlockingStatusVerifier();
    private final int number;

    BlockingStatus(int number) {
        this.number = number;
    }

    public static BlockingStatus forNumber(int number) {
        if (number == 0) {
            return BLOCKING_STATUS_UNKNOWN;
        }
        if (number == 1) {
            return BLOCKING_STATUS_BLOCKED;
        }
        // With 0 and 1 already handled, only 2 passes this test; forNumber(3) or forNumber(-1)
        // returns null.
        if (number != 2) {
            return null;
        }
        return BLOCKING_STATUS_UNBLOCKED;
    }

    @Override
    public final String toString() {
        // BLOCKING_STATUS_BLOCKED prints as "1", not as its name.
        return Integer.toString(this.number);
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
