package com.google.android.gms.internal.wear_companion;

final class DeviceTypeVerifier implements com.google.protobuf.Internal.EnumVerifier {
    DeviceTypeVerifier() {
    }
}
