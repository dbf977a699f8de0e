/*
 * Enumerates battery saver modes as a protobuf lite enum with numbers 0 to 4, plus UNRECOGNIZED
 * carrying the sentinel -1.
 */
package com.google.android.gms.internal.wear_companion;

public enum zzdf implements com.google.protobuf.Internal.EnumLite {
    BATTERY_SAVER_MODE_NONE(0),
    BATTERY_SAVER_MODE_LIGHT(1),
    BATTERY_SAVER_MODE_TRADITIONAL_WATCH(2),
    BATTERY_SAVER_MODE_TIME_ONLY(3),
    BATTERY_SAVER_MODE_CUSTOM(4),
    UNRECOGNIZED(-1);

    private final int zzi;

    private static final com.google.protobuf.Internal.EnumLiteMap zzg = new zzde();

    private zzdf(int number) {
        this.zzi = number;
    }

    @Override
    public final String toString() {
        // toString goes through getNumber, so BATTERY_SAVER_MODE_LIGHT prints as "1", while
        // UNRECOGNIZED.toString() throws the same IllegalArgumentException instead of returning
        // "-1".
        int num = getNumber();
        return Integer.toString(num);
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return zzi;
    }
}
