package com.google.android.gms.internal.wear_companion;

final class DirectionVerifier implements com.google.protobuf.Internal.EnumLiteMap {
    @Override
    public Direction findValueByNumber(int number) {
        return Direction.forNumber(number);
    }
}
