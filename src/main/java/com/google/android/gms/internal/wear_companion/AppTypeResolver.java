/*
 * Maps a wire number back to its AppType2 constant by a linear scan; an unknown number yields
 * null.
 */
package com.google.android.gms.internal.wear_companion;

final class AppTypeResolver implements com.google.protobuf.Internal.EnumLiteMap {
    @Override
    public AppType2 findValueByNumber(int number) {
        for (AppType2 value : AppType2.values()) {
            if (value.getNumber() == number) {
                return value;
            }
        }
        return null;
    }
}
