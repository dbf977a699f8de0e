/*
 * Exposes three int constants with ordinal helpers: fromOrdinal rejects zero and returns other
 * values unchanged, and toOrdinal shifts down by one.
 */
package com.google.android.gms.internal.wear_companion;

public final class EduConstants {
    public static final int ONE = 1;
    public static final int THREE = 3;
    public static final int TWO = 2;
    private static final int[] VALUES = {ONE, TWO, THREE};
    private static final com.google.protobuf.Internal.EnumVerifier DEFAULT_HANDLER = new ProxyPlaceholder();

    public static int[] values() {
        return new int[]{ONE, TWO, THREE};
    }

    public static int fromOrdinal(int value) {
        // Zero stands for a missing value
        if (value == 0) {
            // A throw of null raises a NullPointerException, so zero never passes through.
            throw null;
        }
        return value;
    }

    public static int toOrdinal(int value) {
        // For example TWO (2) maps to 1, its index in the array from values().
        return value - 1;
    }
}
