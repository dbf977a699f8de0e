/*
 * Accepts a number only if RejectReason.forNumber knows it, so only 0, 1 and 2 pass.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

final class RejectReasonValidator implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new RejectReasonValidator();

    private RejectReasonValidator() {
    }

    @Override
    public final boolean isInRange(int number) {
        return RejectReason.forNumber(number) != null;
    }
}
