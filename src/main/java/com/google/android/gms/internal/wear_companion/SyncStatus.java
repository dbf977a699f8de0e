package com.google.android.gms.internal.wear_companion;

public enum SyncStatus {
    STARTED(1),
    COMPLETED(2),
    NOT_STARTED(3);

    private static final ys.a_2 states = ys.b_2.a(values());
    private final int code;

    SyncStatus(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }
}
