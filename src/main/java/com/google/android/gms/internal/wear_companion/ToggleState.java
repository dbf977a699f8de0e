package com.google.android.gms.internal.wear_companion;

public enum ToggleState {
    ENABLE,
    DISABLE;

    private static final ys.a_2 states = ys.b_2.a(values());
}
