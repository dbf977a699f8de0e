package com.google.android.gms.internal.wear_companion;

import ys.a_2;
import ys.b_2;

public enum Priority {
    LOW_PRIORITY(0),
    HIGH_PRIORITY(1);

    private final int value;
    private static final a_2 lookup;

    private Priority(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    static {
        lookup = b_2.a(Priority.values());
    }
}
