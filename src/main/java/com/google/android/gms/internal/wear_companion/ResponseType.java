package com.google.android.gms.internal.wear_companion;

/** The kind of an event on the setup channel; numbers chosen in this build. */
public enum ResponseType implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN(0),
    HEARTBEAT_RESPONSE(1),
    UNRECOGNIZED(-1);

    private final int value;

    ResponseType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /** The value with this number; an unknown number (a newer watch) gives UNRECOGNIZED. */
    public static ResponseType forNumber(int value) {
        for (ResponseType type : values()) {
            if (type.value == value && type != UNRECOGNIZED) {
                return type;
            }
        }
        return UNRECOGNIZED;
    }
}
