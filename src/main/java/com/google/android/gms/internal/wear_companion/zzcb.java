/*
 * Protobuf enum verifier for zzcc: wire numbers 0, 1 and 2 select zzcc.zza, zzb and zzc, and the
 * value is accepted when that choice is nonzero.
 */
package com.google.android.gms.internal.wear_companion;

final class zzcb implements com.google.protobuf.Internal.EnumVerifier {
    static final com.google.protobuf.Internal.EnumVerifier zza = new zzcb();

    @Override
    public final boolean isInRange(int value) {
        int firstValue = zzcc.zza;
        int choice;
        // Worked case: 1 picks zzcc.zzb, which is 2, so the result is true. 5 fails all three
        // tests and returns false at once.
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    return false;
                }
                choice = zzcc.zzc;
            } else {
                choice = zzcc.zzb;
            }
        } else {
            choice = zzcc.zza;
        }
        return choice != 0;
    }

    private zzcb() {}
}
