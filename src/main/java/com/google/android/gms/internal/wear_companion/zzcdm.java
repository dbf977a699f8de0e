package com.google.android.gms.internal.wear_companion;

// Maps each com.google.protobuf.GeneratedMessageLite.MethodToInvoke constant to its case in zzcdo.zzaj.
final class zzcdm {
    static final int[] zza = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzd;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zze;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzc;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzf;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzg;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zza;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzb;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
