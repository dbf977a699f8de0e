/*
 * Lists the account kinds as protobuf-lite enum values; forNumber maps a wire number back to a
 * constant, and the static AccountTypeVerifier calls forNumber to answer protobuf's EnumLiteMap
 * lookups.
 */
package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Each constant carries a fixed number from 0 to 3, and getNumber and toString both return it.
 */
public enum AccountType implements EnumLite {
    TYPE_UNKNOWN(0),
    TYPE_PHONE_PERSONAL(1),
    TYPE_PHONE_WORK_PROFILE(2),
    TYPE_WATCH(3);
    
    private static final EnumLiteMap verifier = new AccountTypeVerifier();
    private final int number;

    AccountType(int number) {
        this.number = number;
    }

    public static AccountType forNumber(int number) {
        if (number == 0) {
            return TYPE_UNKNOWN;
        }
        if (number == 1) {
            return TYPE_PHONE_PERSONAL;
        }
        if (number == 2) {
            return TYPE_PHONE_WORK_PROFILE;
        }
        // Any number other than 0 to 3, negative ones included, reaches this test and gets null;
        // for example, forNumber(4) returns null.
        if (number != 3) {
            return null;
        }
        return TYPE_WATCH;
    }

    @Override
    public final String toString() {
        // TYPE_WATCH prints as "3"; name() still gives the constant's name.
        return Integer.toString(this.number);
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
