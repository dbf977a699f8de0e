package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

/** How far the watch's check-in with Play services got (GmsCheckInResponse.status; numbers chosen here). */
public enum GmsCheckInStatus implements Internal.EnumLite {
    UNKNOWN(0),
    /** Started; the watch reports the outcome later on the update path. */
    STARTED(1),
    /** Started, and setup need not wait for it. */
    STARTED_NON_BLOCKING(2),
    FINISHED_SUCCESS(3),
    FINISHED_FAILURE(4);

    private final int number;

    GmsCheckInStatus(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    public static GmsCheckInStatus forNumber(int number) {
        for (GmsCheckInStatus status : values()) {
            if (status.number == number) {
                return status;
            }
        }
        return null;
    }
}
