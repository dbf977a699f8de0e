/*
 * Protobuf-lite enum whose wire numbers are -1, 0 and 1; forNumber maps a number back to its
 * constant, and toString prints the number rather than the constant name.
 */
package com.google.android.gms.internal.wear_companion;

public enum Direction implements com.google.protobuf.Internal.EnumLite {
    DIRECTION_UNKNOWN(-1),
    DIRECTION_INCOMING(0),
    DIRECTION_OUTGOING(1);
    
    private static final com.google.protobuf.Internal.EnumVerifier VERIFIER = new DirectionVerifier();
    private final int value;

    private Direction(int i) {
        this.value = i;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.value);
    }

    /**
     * Returns null for any number outside -1 to 1, such as 2, which is how DirectionValidator and
     * DirectionVerifier decide a value is out of range.
     */
    public static Direction forNumber(int i) {
        if (i == -1) {
            return DIRECTION_UNKNOWN;
        }
        if (i == 0) {
            return DIRECTION_INCOMING;
        }
        if (i != 1) {
            return null;
        }
        return DIRECTION_OUTGOING;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }
}
