/*
 * Protobuf enum of device kinds, with wire numbers 0, 1 and 2.
 */
package com.google.android.gms.internal.wear_companion;

public enum DeviceType implements com.google.protobuf.Internal.EnumLite {
    DEVICE_UNSPECIFIED(0),
    PHONE(1),
    WATCH(2);

    private static final com.google.protobuf.Internal.EnumVerifier VERIFIER = new DeviceTypeVerifier();
    private final int wireValue;

    private DeviceType(int wireValue) {
        this.wireValue = wireValue;
    }

    /**
     * Returns the wire number as text, so WATCH prints as "2" rather than as its name.
     */
    @Override
    public final String toString() {
        return Integer.toString(this.wireValue);
    }

    @Override
    public final int getNumber() {
        return this.wireValue;
    }
}
