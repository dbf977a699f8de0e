package com.google.android.gms.internal.wear_companion;

// Maps com.google.protobuf.GeneratedMessageLite.MethodToInvoke method codes to the case numbers used by CallRequest.zzaj.
final class ValueMapping {
    static final int[] methodIndices = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzd;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zze;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzc;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzf;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzg;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zza;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzb;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
