package com.google.android.gms.internal.wear_companion;

final class DeviceTypeVerifier implements EnumVerifier {
    DeviceTypeVerifier() {
    }
}
