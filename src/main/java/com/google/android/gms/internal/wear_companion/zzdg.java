package com.google.android.gms.internal.wear_companion;

// Maps each zzgyg value (1-based) to a switch branch index
final class zzdg {
    /**
     * Sized to the number of zzgyg values; any slot that is never assigned stays 0, which none of
     * branches 1 to 7 uses.
     */
    static final int[] zza = new int[zzgyg.values$ar$edu$afe221de_0().length];

    static {
        try {
            // A value v goes to slot v - 1, so a value of 3 fills slot 2. A value of 0 reaches
            // throw null, which raises an uncaught NullPointerException and fails class
            // initialization.
            int value = zzgyg.zzd;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            int value = zzgyg.zze;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            int value = zzgyg.zzc;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            int value = zzgyg.zzf;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            int value = zzgyg.zzg;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            int value = zzgyg.zza;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            int value = zzgyg.zzb;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
