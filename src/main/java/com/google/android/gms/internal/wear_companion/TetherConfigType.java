package com.google.android.gms.internal.wear_companion;

/** How the watch stays connected, in a tether config message (protobuf enum; numbers chosen in this build). */
public enum TetherConfigType implements com.google.protobuf.Internal.EnumLite {
    TETHERED(1),
    UNTETHERED(2),
    RESTRICTED(3),
    UNRECOGNIZED(-1);

    private final int value;

    TetherConfigType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /** The value with this number; an unknown number (a newer watch) gives UNRECOGNIZED. */
    public static TetherConfigType forNumber(int value) {
        for (TetherConfigType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNRECOGNIZED;
    }
}
