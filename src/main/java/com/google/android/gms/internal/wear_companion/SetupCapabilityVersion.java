package com.google.android.gms.internal.wear_companion;

/** The version of the setup capabilities a watch reports (UNKNOWN: it reports none); numbers chosen in this build. */
public enum SetupCapabilityVersion implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN(0),
    V1(1),
    UNRECOGNIZED(-1);

    private final int value;

    SetupCapabilityVersion(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /** The value with this number; an unknown number (a newer watch) gives UNRECOGNIZED. */
    public static SetupCapabilityVersion forNumber(int value) {
        for (SetupCapabilityVersion type : values()) {
            if (type.value == value && type != UNRECOGNIZED) {
                return type;
            }
        }
        return UNRECOGNIZED;
    }
}
