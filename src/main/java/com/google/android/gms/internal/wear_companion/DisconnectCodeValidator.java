/*
 * Singleton protobuf enum verifier that accepts a number only when DisconnectCode.forNumber maps
 * it to a constant.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

final class DisconnectCodeValidator implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new DisconnectCodeValidator();

    /**
     * The private constructor keeps INSTANCE as the only object.
     */
    private DisconnectCodeValidator() {
    }

    @Override
    public final boolean isInRange(int i) {
        return DisconnectCode.forNumber(i) != null;
    }
}
