/*
 * Protobuf range check for zzbv numbers, where only 0, 1 and 2 map to a constant, so 3 or -1 give
 * false.
 */
package com.google.android.gms.internal.wear_companion;

final class zzbu implements com.google.protobuf.Internal.EnumVerifier {
    static final com.google.protobuf.Internal.EnumVerifier zza = new zzbu();

    @Override
    public final boolean isInRange(int number) {
        zzbv action;
        if (number == 0) {
            action = zzbv.ACTION_UNSPECIFIED;
        } else {
            // The numbers are written out here instead of read from zzbv, so the two stay in step
            // only while both are edited together.
            if (number != 1) {
                action = number != 2 ? null : zzbv.REMOVED;
            } else {
                action = zzbv.ADDED;
            }
        }
        return action != null;
    }

    private zzbu() {
    }
}
