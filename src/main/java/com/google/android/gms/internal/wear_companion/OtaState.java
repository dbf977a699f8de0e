/*
 * Maps the watch's OTA state numbers, as carried in the OTA status message's state field, to enum
 * values and back.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

/** The watch's OTA state (OtaStatus.state; numbers chosen here). */
public enum OtaState implements Internal.EnumLite {
    IDLE(0),
    UP_TO_DATE(1),
    UPDATE_AVAILABLE(2),
    INSTALLING(3),
    FINALIZING(4),
    READY(5),
    ERROR(6);

    private final int number;

    OtaState(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    /**
     * Scans every value, so each lookup is linear in the seven states.
     */
    public static OtaState forNumber(int number) {
        for (OtaState state : values()) {
            if (state.number == number) {
                return state;
            }
        }
        // An unknown number gives null rather than a fallback value, so callers of
        // OtaStatus.getState must handle null.
        return null;
    }
}
