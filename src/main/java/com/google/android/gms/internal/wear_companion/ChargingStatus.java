/*
 * Protobuf-lite enum of charging states with wire numbers 0 to 4, plus UNRECOGNIZED for numbers
 * not known here.
 */
package com.google.android.gms.internal.wear_companion;

public enum ChargingStatus implements com.google.protobuf.Internal.EnumLite {
    CHARGING_STATUS_UNKNOWN(0),
    CHARGING_STATUS_CHARGING(1),
    CHARGING_STATUS_DISCHARGING(2),
    CHARGING_STATUS_NOT_CHARGING(3),
    CHARGING_STATUS_FULL(4),
    UNRECOGNIZED(-1);

    private static final com.google.protobuf.Internal.EnumVerifier CONVERTER = new ChargingStatusVerifier();
    private final int number;

    ChargingStatus(int i) {
        this.number = i;
    }

    @Override
    public final String toString() {
        return Integer.toString(getNumber());
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so getNumber throws IllegalArgumentException for it.
        // toString calls getNumber, so it throws too.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
