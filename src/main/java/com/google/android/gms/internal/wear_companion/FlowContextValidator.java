/*
 * Accepts an int only when some FlowContext constant has that wire number, found by scanning all
 * constants; for example, 2 matches SETTINGS and 3 returns false.
 */
package com.google.android.gms.internal.wear_companion;

/**
 * FlowContext keeps one as its static verifier.
 */
final class FlowContextValidator implements com.google.protobuf.Internal.EnumVerifier {
    @Override
    public boolean isInRange(int number) {
        for (FlowContext value : FlowContext.values()) {
            if (value.getNumber() == number) {
                return true;
            }
        }
        return false;
    }
}
