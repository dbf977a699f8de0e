/*
 * Range check that accepts a number only if some DeviceType constant has it, scanning values() on
 * each call.
 */
package com.google.android.gms.internal.wear_companion;

final class DeviceTypeVerifier implements com.google.protobuf.Internal.EnumVerifier {
    DeviceTypeVerifier() {
    }

    @Override
    public boolean isInRange(int number) {
        for (DeviceType value : DeviceType.values()) {
            if (value.getNumber() == number) {
                return true;
            }
        }
        return false;
    }
}
