/*
 * Gives each call state a wire number set in its constructor. forNumber and VERIFIER map a number
 * back to a constant, so the numbers do not depend on the order the constants are declared in.
 */
package com.google.android.gms.internal.wear_companion;

/** State of a bridged call as sent to the watch; -1 when unknown. */
public enum ConnectionState2 implements com.google.protobuf.Internal.EnumLite {
    STATE_UNKNOWN(-1),
    STATE_RINGING(0),
    STATE_DIALING(1),
    STATE_CONNECTING(2),
    STATE_ACTIVE(3),
    STATE_DISCONNECTED(4);

    /**
     * Accepts a number only if some constant carries it: 3 passes, 5 does not.
     */
    static final com.google.protobuf.Internal.EnumVerifier VERIFIER = number -> forNumber(number) != null;
    private final int value;

    ConnectionState2(int value) {
        this.value = value;
    }

    /**
     * Scans all six constants in turn; a number with no match, such as 7, gives null.
     */
    public static ConnectionState2 forNumber(int number) {
        for (ConnectionState2 state : values()) {
            if (state.value == number) {
                return state;
            }
        }
        return null;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
