package com.google.android.gms.internal.wear_companion;

/** Tells whether a wire number is one of ChargingStatus's values. */
final class ChargingStatusVerifier implements com.google.protobuf.Internal.EnumVerifier {
    @Override
    public boolean isInRange(int number) {
        for (ChargingStatus value : ChargingStatus.values()) {
            if (value != ChargingStatus.UNRECOGNIZED && value.getNumber() == number) {
                return true;
            }
        }
        return false;
    }
}
