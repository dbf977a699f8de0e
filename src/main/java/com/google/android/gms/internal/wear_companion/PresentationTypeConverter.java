/*
 * Accepts a number only when PresentationType.fromValue maps it to a constant, which means 0 to 4;
 * any other number is out of range.
 */
package com.google.android.gms.internal.wear_companion;

/** The com.google.protobuf.Internal.EnumVerifier of PresentationType. */
final class PresentationTypeConverter implements com.google.protobuf.Internal.EnumVerifier {
    PresentationTypeConverter() {
    }

    @Override
    public boolean isInRange(int number) {
        return PresentationType.fromValue(number) != null;
    }
}
