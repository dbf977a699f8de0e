package com.google.android.gms.internal.wear_companion;

public final class ActiveCallState2 extends zzbip {
    public static final ActiveCallState2 INSTANCE = new ActiveCallState2();

    private ActiveCallState2() {
        super(null);
    }
}
