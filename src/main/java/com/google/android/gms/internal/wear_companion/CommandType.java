package com.google.android.gms.internal.wear_companion;

/** A command on the setup channel (phone to watch: get system info, get status; watch to phone: get connection info, heartbeat); numbers chosen in this build. */
public enum CommandType implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN(0),
    GET_SYSTEM_INFO(1),
    GET_STATUS(2),
    GET_CONNECTION_INFO(3),
    HEARTBEAT_REQUEST(4),
    UNRECOGNIZED(-1);

    private final int value;

    CommandType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /** The value with this number; an unknown number (a newer watch) gives UNRECOGNIZED. */
    public static CommandType forNumber(int value) {
        for (CommandType type : values()) {
            if (type.value == value && type != UNRECOGNIZED) {
                return type;
            }
        }
        return UNRECOGNIZED;
    }
}
