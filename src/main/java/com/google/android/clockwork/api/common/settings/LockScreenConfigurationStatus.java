package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLite;

/** The watch's answer to a lock screen change request; the numbers are this project's choice. */
public enum LockScreenConfigurationStatus implements EnumLite {
    UNKNOWN(0),
    SUCCESS_CONFIGURATION_SCREEN_DISPLAYED(1),
    SUCCESS_VERIFICATION_SCREEN_DISPLAYED(2),
    ERROR_LOCK_SCREEN_CONFIGURATION_NOT_SUPPORTED_FOR_TYPE(3);

    private final int number;

    LockScreenConfigurationStatus(int number) {
        this.number = number;
    }

    /** Null for a number outside 0 to 3. */
    public static LockScreenConfigurationStatus forNumber(int number) {
        for (LockScreenConfigurationStatus status : values()) {
            if (status.number == number) {
                return status;
            }
        }
        return null;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
