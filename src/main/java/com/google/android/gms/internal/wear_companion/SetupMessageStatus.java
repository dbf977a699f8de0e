package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal.EnumLite;

/** The setup state that the phone and the watch send each other in a status message. */
public enum SetupMessageStatus implements EnumLite {
    STATE_UNKNOWN(0),
    READY(1),
    COMPLETE_PENDING(2),
    COMPLETE(3),
    UPDATING(4),
    OOBE_DONE(5),
    STATUS_READY_RESUMABLE_OOBE(6),
    STATUS_START_RESUMABLE_OOBE(7),
    STATUS_CRITICAL_PHASE_COMPLETE(8),
    STATUS_EXITING_TO_WATCHFACE(9),
    STATUS_WATCH_FAILURE(10),
    STATUS_PHONE_FAILURE(11);

    private final int number;

    SetupMessageStatus(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
