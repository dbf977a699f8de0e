package com.google.android.gms.internal.wear_companion;

/**
 * zzbz holds an instance as its com.google.protobuf.Internal.EnumLiteMap.
 */
final class zzbx implements com.google.protobuf.Internal.EnumLiteMap {
    @Override
    public zzbz findValueByNumber(int number) {
        for (zzbz value : zzbz.values()) {
            if (value.getNumber() == number) {
                return value;
            }
        }
        return null;
    }
}
