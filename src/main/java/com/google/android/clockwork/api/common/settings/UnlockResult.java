/*
 * Lists unlock outcomes as protobuf-lite enum values. forNumber maps a number back, and
 * UnlockResultVerifier exposes forNumber through EnumLiteMap.
 */
package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Each constant carries a fixed number from 0 to 3, and getNumber and toString both return it.
 */
public enum UnlockResult implements EnumLite {
    UNKNOWN(0),
    WRONG_CREDENTIAL(1),
    CANCELLED(2),
    UNLOCKED(3);
    
    private static final EnumLiteMap verifier = new UnlockResultVerifier();
    private final int number;

    UnlockResult(int number) {
        this.number = number;
    }

    public static UnlockResult forNumber(int number) {
        if (number == 0) {
            return UNKNOWN;
        }
        if (number == 1) {
            return WRONG_CREDENTIAL;
        }
        if (number == 2) {
            return CANCELLED;
        }
        // This test is reached only after 0, 1 and 2 fail. 3 gives UNLOCKED, and anything else,
        // such as 4, gives null.
        if (number != 3) {
            return null;
        }
        return UNLOCKED;
    }

    @Override
    public final String toString() {
        // UNLOCKED prints as "3", so logs show numbers, not names.
        return Integer.toString(this.number);
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
