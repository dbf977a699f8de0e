package com.google.android.gms.internal.wear_companion;

/** How the watch's unlock went (protobuf enum; numbers chosen in this build). */
public enum UnlockResult implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN(0),
    SUCCESS(1),
    FAILED_ACCOUNT_NOT_MATCH(2);

    private final int value;

    UnlockResult(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /** The value with this number; an unknown number (a newer watch) gives UNKNOWN. */
    public static UnlockResult forNumber(int value) {
        for (UnlockResult type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
