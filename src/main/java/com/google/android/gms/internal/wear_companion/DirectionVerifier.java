/*
 * Enum check behind Direction.VERIFIER; both methods delegate to Direction.forNumber, so
 * findValueByNumber returns null exactly where isInRange is false.
 */
package com.google.android.gms.internal.wear_companion;

final class DirectionVerifier implements com.google.protobuf.Internal.EnumVerifier {
    @Override
    public boolean isInRange(int number) {
        return Direction.forNumber(number) != null;
    }

    public Direction findValueByNumber(int number) {
        return Direction.forNumber(number);
    }
}
