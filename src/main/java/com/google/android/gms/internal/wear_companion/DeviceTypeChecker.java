/*
 * Protobuf range check for DeviceType wire numbers, exposed as one shared INSTANCE.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

final class DeviceTypeChecker implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new DeviceTypeChecker();

    private DeviceTypeChecker() {
    }

    /**
     * Accepts only 0, 1 and 2 through a fixed mapping, so 3 or -1 gives false; a new DeviceType
     * constant must also be added here, because this does not read DeviceType.values().
     */
    @Override
    public final boolean isInRange(int i) {
        DeviceType deviceType = DeviceType.DEVICE_UNSPECIFIED;
        DeviceType deviceType2 = null;
        if (i == 0) {
            deviceType2 = DeviceType.DEVICE_UNSPECIFIED;
        } else if (i != 1) {
            if (i == 2) {
                deviceType2 = DeviceType.WATCH;
            }
        } else {
            deviceType2 = DeviceType.PHONE;
        }
        return deviceType2 != null;
    }
}
