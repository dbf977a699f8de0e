package com.google.android.gms.internal.wear_companion;

// Maps zzgyg method codes to the case numbers used by CallRequest.zzaj.
final class ValueMapping {
    static final int[] methodIndices = new int[zzgyg.values$ar$edu$afe221de_0().length];

    static {
        try {
            int method = zzgyg.zzd;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = zzgyg.zze;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = zzgyg.zzc;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = zzgyg.zzf;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = zzgyg.zzg;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = zzgyg.zza;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = zzgyg.zzb;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
