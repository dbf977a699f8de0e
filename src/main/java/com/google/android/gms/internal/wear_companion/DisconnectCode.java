/*
 * Protobuf-lite enum of disconnect reasons with wire numbers 0 through 12, each equal to the
 * constant's ordinal.
 */
package com.google.android.gms.internal.wear_companion;

public enum DisconnectCode implements com.google.protobuf.Internal.EnumLite {
    DISCONNECT_CODE_UNKNOWN(0),
    DISCONNECT_CODE_ERROR(1),
    DISCONNECT_CODE_LOCAL(2),
    DISCONNECT_CODE_REMOTE(3),
    DISCONNECT_CODE_CANCELED(4),
    DISCONNECT_CODE_MISSED(5),
    DISCONNECT_CODE_REJECTED(6),
    DISCONNECT_CODE_BUSY(7),
    DISCONNECT_CODE_RESTRICTED(8),
    DISCONNECT_CODE_OTHER(9),
    DISCONNECT_CODE_CONNECTION_MANAGER_NOT_SUPPORTED(10),
    DISCONNECT_CODE_ANSWERED_ELSEWHERE(11),
    DISCONNECT_CODE_CALL_PULLED(12);

    /**
     * Accepts exactly the numbers that forNumber maps to a constant.
     */
    private static final com.google.protobuf.Internal.EnumVerifier VERIFIER = new DisconnectCodeVerifier();
    private final int number;

    DisconnectCode(int number) {
        this.number = number;
    }

    /**
     * Maps a wire number back to its constant; DISCONNECT_CODE_RESTRICTED comes from 8, for
     * example.
     */
    public static DisconnectCode forNumber(int i) {
        switch (i) {
            case 0:
                return DISCONNECT_CODE_UNKNOWN;
            case 1:
                return DISCONNECT_CODE_ERROR;
            case 2:
                return DISCONNECT_CODE_LOCAL;
            case 3:
                return DISCONNECT_CODE_REMOTE;
            case 4:
                return DISCONNECT_CODE_CANCELED;
            case 5:
                return DISCONNECT_CODE_MISSED;
            case 6:
                return DISCONNECT_CODE_REJECTED;
            case 7:
                return DISCONNECT_CODE_BUSY;
            case 8:
                return DISCONNECT_CODE_RESTRICTED;
            case 9:
                return DISCONNECT_CODE_OTHER;
            case 10:
                return DISCONNECT_CODE_CONNECTION_MANAGER_NOT_SUPPORTED;
            case 11:
                return DISCONNECT_CODE_ANSWERED_ELSEWHERE;
            case 12:
                return DISCONNECT_CODE_CALL_PULLED;
            // Any number outside 0 to 12, such as -1 or 13, yields null rather than throwing, and
            // the verifiers rely on that null.
            default:
                return null;
        }
    }

    @Override
    public final String toString() {
        // Prints the wire number rather than the name, so DISCONNECT_CODE_BUSY becomes "7".
        return Integer.toString(this.number);
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
