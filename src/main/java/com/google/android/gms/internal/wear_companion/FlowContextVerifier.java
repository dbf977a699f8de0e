/*
 * Singleton range check for FlowContext in which the wire numbers 0, 1 and 2 are written out
 * rather than read from the enum. A new constant therefore needs a new branch here.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

final class FlowContextVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier verifier = new FlowContextVerifier();

    private FlowContextVerifier() {
    }

    @Override // com.google.protobuf.Internal.EnumVerifier
    public final boolean isInRange(int value) {
        FlowContext defaultContext = FlowContext.CONTEXT_UNSPECIFIED;
        // Anything outside 0 to 2 maps to null; for example, 1 gives OOBE and true, and 5 gives
        // null and false.
        return (value != 0 ? value != 1 ? value != 2 ? null : FlowContext.SETTINGS : FlowContext.OOBE : FlowContext.CONTEXT_UNSPECIFIED) != null;
    }
}
