/*
 * Enum verifier that reports every number as in range, so it rejects nothing.
 */
package com.google.android.gms.internal.wear_companion;

final class NoOpEnumVerifier implements com.google.protobuf.Internal.EnumVerifier {
    NoOpEnumVerifier() {
    }

    @Override
    public boolean isInRange(int number) {
        return true;
    }
}
