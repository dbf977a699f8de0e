package com.google.android.gms.internal.wear_companion;

/** The version of a watch's system info message; numbers chosen in this build. */
public enum SystemInfoVersion implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN(0),
    V1(1),
    UNRECOGNIZED(-1);

    private final int value;

    SystemInfoVersion(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /** The value with this number; an unknown number (a newer watch) gives UNRECOGNIZED. */
    public static SystemInfoVersion forNumber(int value) {
        for (SystemInfoVersion type : values()) {
            if (type.value == value && type != UNRECOGNIZED) {
                return type;
            }
        }
        return UNRECOGNIZED;
    }
}
