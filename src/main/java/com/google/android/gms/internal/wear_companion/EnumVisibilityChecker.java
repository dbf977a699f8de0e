/*
 * Protobuf enum verifier that accepts only 1, 2, 3 and 5 by mapping each to its ModeConstants
 * value. For example, isInRange(5) gives MODE_FIVE, which is 5 and non-zero, so it returns true.
 * isInRange(4) or isInRange(0) falls to default, 0, so it returns false.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

final class EnumVisibilityChecker implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new EnumVisibilityChecker();

    @Override
    public final boolean isInRange(int i) {
        int i2 = ModeConstants.MODE_ONE;
        switch (i) {
            case 1:
                i2 = ModeConstants.MODE_ONE;
                break;
            case 2:
                i2 = ModeConstants.MODE_TWO;
                break;
            case 3:
                i2 = ModeConstants.MODE_THREE;
                break;
            case 5:
                i2 = ModeConstants.MODE_FIVE;
                break;
            default:
                i2 = 0;
                break;
        }
        if (i2 != 0) {
            return true;
        }
        return false;
    }

    private EnumVisibilityChecker() {
    }
}
