/*
 * Protobuf enum verifier that accepts the numbers 0 through 12, the ones DisconnectCode.forNumber
 * knows.
 */
package com.google.android.gms.internal.wear_companion;

final class DisconnectCodeVerifier implements com.google.protobuf.Internal.EnumVerifier {
    @Override
    public boolean isInRange(int number) {
        return DisconnectCode.forNumber(number) != null;
    }
}
