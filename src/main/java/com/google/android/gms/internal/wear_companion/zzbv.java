/*
 * Protobuf enum of three actions numbered 0 to 2, where getNumber returns the wire number given to
 * each constant.
 */
package com.google.android.gms.internal.wear_companion;

public enum zzbv implements com.google.protobuf.Internal.EnumLite {
    ACTION_UNSPECIFIED(0),
    ADDED(1),
    REMOVED(2);

    private static final com.google.protobuf.Internal.EnumLiteMap zzd = new zzbt();
    private final int zzf;

    zzbv(int value) {
        this.zzf = value;
    }

    @Override
    public final String toString() {
        // Prints the number instead of the name, so ADDED prints as 1.
        return Integer.toString(this.zzf);
    }

    @Override
    public final int getNumber() {
        return this.zzf;
    }
}
