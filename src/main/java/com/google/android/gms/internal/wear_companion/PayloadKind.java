package com.google.android.gms.internal.wear_companion;

/** What the watch's call on the accounts transfer channel reports. Numbers chosen here. */
public enum PayloadKind {
    UNKNOWN(0),
    TRANSFER_STARTED(1);

    private final int number;

    PayloadKind(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /** The kind of the number; an unknown number is UNKNOWN. */
    public static PayloadKind forNumber(int number) {
        for (PayloadKind kind : values()) {
            if (kind.number == number) {
                return kind;
            }
        }
        return UNKNOWN;
    }
}
