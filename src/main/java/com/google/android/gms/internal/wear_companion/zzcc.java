/*
 * Holds three int enum values, 1, 2 and 3, together with the zzca map that resolves them.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzcc {
    public static final int zza;
    public static final int zzb;
    public static final int zzc;
    private static final int[] zze;
    private static final com.google.protobuf.Internal.EnumLiteMap zzd;

    static {
        // Numbering starts at 1, which keeps 0 free. zzcb's verifier treats a choice of 0 as out
        // of range.
        zza = 1;
        zzb = 2;
        zzc = 3;
        zze = new int[]{zza, zzb, zzc};
        zzd = new zzca();
    }

    /**
     * Returns a fresh array on each call, so callers can change it without touching these
     * constants.
     */
    public static int[] values$ar$edu$f5f4380f_0() {
        return new int[]{zza, zzb, zzc};
    }
}
