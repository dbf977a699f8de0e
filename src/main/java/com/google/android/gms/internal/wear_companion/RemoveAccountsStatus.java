package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

/** The status of a watch's reply to a remove-accounts request. */
public enum RemoveAccountsStatus implements Internal.EnumLite {
    UNKNOWN(0),
    SUCCESS(1),
    ERROR_INVALID_ARGUMENT(2),
    ERROR_PARSING_DATA(3);

    private final int value;

    RemoveAccountsStatus(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /** The status with this number; an unknown number reads as UNKNOWN. */
    public static RemoveAccountsStatus forNumber(int value) {
        for (RemoveAccountsStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
