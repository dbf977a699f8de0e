/*
 * Integer mode values 1, 2, 3 and 5 and their list; 4 is not a mode.
 */
package com.google.android.gms.internal.wear_companion;

public final class ModeConstants {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FIVE = 5;
    private static final int[] MODES = new int[]{MODE_ONE, MODE_TWO, MODE_THREE, MODE_FIVE};
    private static final com.google.protobuf.Internal.EnumVerifier MODES_VERIFIER = new NoOpEnumVerifier();

    public static int[] values$ar$edu$c3ab16f7_0() {
        // Returns a copy so callers cannot change the shared MODES array.
        return (int[]) MODES.clone();
    }

    public static int identity(int value) {
        return value;
    }
}
