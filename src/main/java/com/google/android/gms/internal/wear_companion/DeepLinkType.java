package com.google.android.gms.internal.wear_companion;

/** The kind of deep link a watch sends in a {@link DeepLinkMessage} (its wire number). */
public enum DeepLinkType {
    UNKNOWN(0),
    ASSISTANT_ACTIVATION(1);

    private final int number;

    DeepLinkType(int number) {
        this.number = number;
    }

    static DeepLinkType forNumber(int number) {
        for (DeepLinkType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
