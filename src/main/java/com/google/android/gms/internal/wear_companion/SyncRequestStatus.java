package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

/**
 * The watch's answer to a phone switching request: done at once, pending the user's confirmation
 * on the watch, refused for a low battery, or declined by the user.
 */
public enum SyncRequestStatus implements Internal.EnumLite {
    COMPLETE(1),
    PENDING(2),
    LOW_BATTERY(3),
    USER_DECLINED(4);

    static final Internal.EnumVerifier VERIFIER = number -> forNumber(number) != null;

    private final int number;

    SyncRequestStatus(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    static SyncRequestStatus forNumber(int number) {
        for (SyncRequestStatus status : values()) {
            if (status.number == number) {
                return status;
            }
        }
        return null;
    }
}
