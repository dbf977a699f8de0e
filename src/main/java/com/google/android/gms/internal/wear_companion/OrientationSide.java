package com.google.android.gms.internal.wear_companion;

/** A side of the watch (wrist or crown) in an orientation message; numbers chosen in this build. */
public enum OrientationSide implements com.google.protobuf.Internal.EnumLite {
    LEFT(1),
    RIGHT(2),
    UNRECOGNIZED(-1);

    private final int value;

    OrientationSide(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /** The value with this number; an unknown number (a newer watch) gives UNRECOGNIZED. */
    public static OrientationSide forNumber(int value) {
        for (OrientationSide type : values()) {
            if (type.value == value && type != UNRECOGNIZED) {
                return type;
            }
        }
        return UNRECOGNIZED;
    }
}
