package com.google.android.gms.internal.wear_companion;

/** What a setup channel message carries (field 1 of SetupMessage); numbers chosen in this build. */
public enum MessageType implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN(0),
    ENROLLMENT_INFO(1),
    STATUS(2),
    COMMAND(3),
    EVENT(4),
    CONNECTION_INFO(5),
    TIME(6),
    SYSTEM_INFO(7),
    UNRECOGNIZED(-1);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /** The value with this number; an unknown number (a newer watch) gives UNRECOGNIZED. */
    public static MessageType forNumber(int value) {
        for (MessageType type : values()) {
            if (type.value == value && type != UNRECOGNIZED) {
                return type;
            }
        }
        return UNRECOGNIZED;
    }
}
