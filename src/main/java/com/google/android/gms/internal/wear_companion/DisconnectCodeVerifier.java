package com.google.android.gms.internal.wear_companion;

final class DisconnectCodeVerifier implements com.google.protobuf.Internal.EnumLiteMap {
}
