/*
 * Three value kinds, each with a fixed size from getSize: 1 for INTEGER and BOOLEAN, 3 for STRING.
 */
package com.google.android.gms.internal.wear_companion;

public enum ValueKind {
    INTEGER(1),
    BOOLEAN(1),
    STRING(3);

    private static final kotlin.enums.EnumEntries kinds = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int size;

    ValueKind(int i) {
        this.size = i;
    }

    public final int getSize() {
        return this.size;
    }
}
