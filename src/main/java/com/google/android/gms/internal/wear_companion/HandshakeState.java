package com.google.android.gms.internal.wear_companion;

/**
 * Ordinals follow declaration order, so reordering the constants changes their ordinals.
 */
public enum HandshakeState {
    ACCEPTING_HANDSHAKE,
    ACKNOWLEDGED,
    PASSED;
    private static final ys.a_2 entries;

    static {
        entries = ys.b_2.a(HandshakeState.values());
    }
}
