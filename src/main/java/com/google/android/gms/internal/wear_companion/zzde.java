package com.google.android.gms.internal.wear_companion;

/** zzdf, the battery saver mode of the watch's power status, holds an instance as its EnumLiteMap. */
final class zzde implements com.google.protobuf.Internal.EnumLiteMap {
    @Override
    public zzdf findValueByNumber(int number) {
        for (zzdf value : zzdf.values()) {
            if (value != zzdf.UNRECOGNIZED && value.getNumber() == number) {
                return value;
            }
        }
        return null;
    }
}
