/*
 * Singleton protobuf enum check: a number passes only if Direction.forNumber maps it to a
 * constant, so only -1, 0 and 1 pass.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

final class DirectionValidator implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new DirectionValidator();

    @Override
    public final boolean isInRange(int number) {
        return Direction.forNumber(number) != null;
    }

    private DirectionValidator() {
    }
}
