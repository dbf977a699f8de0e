package com.google.android.gms.internal.wear_companion;

final class DisconnectCodeVerifier implements com.google.protobuf.Internal.EnumLiteMap {
    @Override
    public DisconnectCode findValueByNumber(int number) {
        return DisconnectCode.forNumber(number);
    }
}
