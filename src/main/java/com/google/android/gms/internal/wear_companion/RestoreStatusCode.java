package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

/** What the phone tells the watch about restoring its backup during setup (RestoreStatusMessage.status; numbers chosen here). */
public enum RestoreStatusCode implements Internal.EnumLite {
    RESTORE_STATUS_UNKNOWN(0),
    STARTED(1),
    SKIPPED(2);

    private final int number;

    RestoreStatusCode(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }
}
