/*
 * Shared protobuf verifier for PresentationType numbers. INSTANCE is its only object because the
 * constructor is private, and isInRange returns true for 0 to 4 and false otherwise.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

final class PresentationTypeValidator implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new PresentationTypeValidator();

    private PresentationTypeValidator() {
    }

    @Override
    public final boolean isInRange(int number) {
        boolean valid;
        if (PresentationType.fromValue(number) != null) {
            valid = true;
        } else {
            valid = false;
        }

        return valid;
    }
}
