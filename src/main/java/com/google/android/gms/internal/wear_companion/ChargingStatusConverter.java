/*
 * Tells protobuf whether a wire number matches a known PowerSourceType constant. It scans
 * values(), skips UNRECOGNIZED and returns true on the first match: 2 gives true, -1 gives false.
 */
package com.google.android.gms.internal.wear_companion;

final class ChargingStatusConverter implements com.google.protobuf.Internal.EnumVerifier {
    @Override
    public boolean isInRange(int number) {
        for (PowerSourceType value : PowerSourceType.values()) {
            if (value != PowerSourceType.UNRECOGNIZED && value.getNumber() == number) {
                return true;
            }
        }
        return false;
    }
}
