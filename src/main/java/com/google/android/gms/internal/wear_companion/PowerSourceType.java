/*
 * Protobuf-lite enum of power sources with wire numbers 0 to 4, plus UNRECOGNIZED for numbers not
 * known here. Its CONVERTER is a ChargingStatusConverter, which accepts exactly 0 to 4.
 */
package com.google.android.gms.internal.wear_companion;

public enum PowerSourceType implements com.google.protobuf.Internal.EnumLite {
    POWER_SOURCE_TYPE_NONE(0),
    POWER_SOURCE_TYPE_AC(1),
    POWER_SOURCE_TYPE_USB(2),
    POWER_SOURCE_TYPE_DOCK(3),
    POWER_SOURCE_TYPE_WIRELESS(4),
    UNRECOGNIZED(-1);

    private static final com.google.protobuf.Internal.EnumVerifier CONVERTER = new ChargingStatusConverter();
    private final int number;

    PowerSourceType(int i) {
        this.number = i;
    }

    @Override
    public final String toString() {
        return Integer.toString(getNumber());
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so getNumber, and therefore toString, throw
        // IllegalArgumentException for it.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
