/*
 * Maps protobuf wire numbers back to zzbv constants by searching linearly.
 */
package com.google.android.gms.internal.wear_companion;

/**
 * zzbv holds one instance of it.
 */
final class zzbt implements com.google.protobuf.Internal.EnumLiteMap {
    @Override
    public zzbv findValueByNumber(int number) {
        // Checks each constant in turn, so 2 gives REMOVED and an unknown number such as 7 falls
        // through to null.
        for (zzbv value : zzbv.values()) {
            if (value.getNumber() == number) {
                return value;
            }
        }
        return null;
    }
}
