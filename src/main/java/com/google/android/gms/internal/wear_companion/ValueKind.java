package com.google.android.gms.internal.wear_companion;

public enum ValueKind {
    INTEGER(1),
    BOOLEAN(1),
    STRING(3);

    private static final ys.a_2 kinds = ys.b_2.a(values());
    private final int size;

    ValueKind(int i) {
        this.size = i;
    }

    public final int getSize() {
        return this.size;
    }
}
