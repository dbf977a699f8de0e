package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

/**
 * The outcome of a carrier provisioning service's ProvisionDevice call (FetchResponse field 1);
 * numbers chosen in this build, 0 for a response that names no outcome.
 */
public enum FetchResultCode implements Internal.EnumLite {
    RESULT_CODE_UNSPECIFIED(0),
    SUCCESS(1),
    UNKNOWN_FAILURE(2),
    UNSUPPORTED_CARRIER_APP_VERSION(3),
    UNSUPPORTED_WEAR_COMPANION_APP_VERSION(4),
    UNSUPPORTED_DEVICE_BUILD_VERSION(5),
    TOO_MANY_DEVICES(6),
    PHONE_ALREADY_PAIRED(7),
    PHONE_SERVICE_NOT_ACTIVE(8),
    UNSUPPORTED_PLAN(9),
    UNRECOGNIZED(-1);

    private final int number;

    FetchResultCode(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    /** A number this phone does not know reads as UNRECOGNIZED. */
    static FetchResultCode forNumber(int number) {
        for (FetchResultCode code : values()) {
            if (code.number == number && code != UNRECOGNIZED) {
                return code;
            }
        }
        return UNRECOGNIZED;
    }
}
