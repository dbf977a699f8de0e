package com.google.android.gms.internal.wear_companion;

/** The watch's factory reset protection status (protobuf enum; numbers chosen in this build). */
public enum FrpStatusCode implements com.google.protobuf.Internal.EnumLite {
    STATUS_UNSPECIFIED(0),
    CLEAR(1),
    PIN_OR_PATTERN_NEEDED(2),
    ACCOUNT_TRANSFER_NEEDED(3);

    private final int value;

    FrpStatusCode(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /** The value with this number; an unknown number (a newer watch) gives STATUS_UNSPECIFIED. */
    public static FrpStatusCode forNumber(int value) {
        for (FrpStatusCode type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return STATUS_UNSPECIFIED;
    }
}
