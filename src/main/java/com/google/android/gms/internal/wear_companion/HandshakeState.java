/*
 * Three handshake states. entries holds them in declaration order, for Kotlin callers.
 */
package com.google.android.gms.internal.wear_companion;

public enum HandshakeState {
    ACCEPTING_HANDSHAKE,
    ACKNOWLEDGED,
    PASSED;
    private static final kotlin.enums.EnumEntries entries;

    static {
        entries = kotlin.enums.EnumEntriesKt.enumEntries(HandshakeState.values());
    }
}
