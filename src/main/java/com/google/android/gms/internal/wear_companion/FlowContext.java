/*
 * Protobuf-lite enum of flow contexts with wire numbers 0, 1 and 2. getNumber gives the wire
 * number, and toString prints that number instead of the constant name, so OOBE prints as "1".
 */
package com.google.android.gms.internal.wear_companion;

public enum FlowContext implements com.google.protobuf.Internal.EnumLite {
    CONTEXT_UNSPECIFIED(0),
    OOBE(1),
    SETTINGS(2);

    /**
     * This is the verifier instance for range checks on this enum.
     */
    private static final com.google.protobuf.Internal.EnumVerifier verifier = new FlowContextValidator();
    private final int value;

    FlowContext(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.value);
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }
}
