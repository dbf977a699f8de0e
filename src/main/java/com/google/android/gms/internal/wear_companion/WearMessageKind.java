package com.google.android.gms.internal.wear_companion;

/** The kind of a message of the accounts transfer channel. Numbers chosen here. */
public enum WearMessageKind {
    UNKNOWN(0),
    PAYLOAD(1);

    private final int number;

    WearMessageKind(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /** The kind of the number; an unknown number is UNKNOWN. */
    public static WearMessageKind forNumber(int number) {
        for (WearMessageKind kind : values()) {
            if (kind.number == number) {
                return kind;
            }
        }
        return UNKNOWN;
    }
}
