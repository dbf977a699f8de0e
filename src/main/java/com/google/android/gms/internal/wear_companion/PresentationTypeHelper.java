/*
 * Accepts a number exactly when RejectReason.forNumber returns a constant for it; any number that
 * gives null is out of range.
 */
package com.google.android.gms.internal.wear_companion;

/** The com.google.protobuf.Internal.EnumVerifier of RejectReason. */
final class PresentationTypeHelper implements com.google.protobuf.Internal.EnumVerifier {
    PresentationTypeHelper() {
    }

    @Override
    public boolean isInRange(int number) {
        return RejectReason.forNumber(number) != null;
    }
}
