package com.google.android.gms.internal.wear_companion;

// Maps each zzgyg constant to its case in zzcdr.zzaj.
final class zzcdp {
    static final int[] zza = new int[zzgyg.values$ar$edu$afe221de_0().length];

    static {
        try {
            int value = zzgyg.zzd;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = zzgyg.zze;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = zzgyg.zzc;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = zzgyg.zzf;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = zzgyg.zzg;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = zzgyg.zza;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = zzgyg.zzb;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
