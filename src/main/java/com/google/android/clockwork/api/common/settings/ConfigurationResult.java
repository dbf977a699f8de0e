package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLite;

/** How a lock screen configuration on the watch ended; the numbers are this project's choice. */
public enum ConfigurationResult implements EnumLite {
    UNKNOWN(0),
    SCREEN_LOCK_CONFIGURED(1),
    SCREEN_LOCK_REMOVED(2),
    CANCELLED(3);

    private final int number;

    ConfigurationResult(int number) {
        this.number = number;
    }

    /** Null for a number outside 0 to 3. */
    public static ConfigurationResult forNumber(int number) {
        for (ConfigurationResult result : values()) {
            if (result.number == number) {
                return result;
            }
        }
        return null;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
