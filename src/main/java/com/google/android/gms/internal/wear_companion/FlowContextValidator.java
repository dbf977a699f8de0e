package com.google.android.gms.internal.wear_companion;

/**
 * FlowContext keeps one as its static verifier.
 */
final class FlowContextValidator implements com.google.protobuf.Internal.EnumLiteMap {
    @Override
    public FlowContext findValueByNumber(int number) {
        for (FlowContext value : FlowContext.values()) {
            if (value.getNumber() == number) {
                return value;
            }
        }
        return null;
    }
}
