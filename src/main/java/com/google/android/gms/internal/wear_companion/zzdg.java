/*
 * Fills a lookup table once, at class initialization, from the integer values of seven
 * MethodToInvoke constants to branch numbers 1 to 7, so that a switch can be indexed by it. Each
 * constant is handled in its own try block, so a constant missing at link time only leaves its own
 * slot at 0 and the others are still filled.
 */
package com.google.android.gms.internal.wear_companion;

// Maps each com.google.protobuf.GeneratedMessageLite.MethodToInvoke value (1-based) to a switch branch index
final class zzdg {
    /**
     * Sized to the number of com.google.protobuf.GeneratedMessageLite.MethodToInvoke values; any slot that is never assigned stays 0, which none of
     * branches 1 to 7 uses.
     */
    static final int[] zza = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzd;
            // Values start at 1, so a constant whose value is 3 lands in zza[2]. A value above the
            // array length would raise ArrayIndexOutOfBoundsException, which this catch does not
            // handle.
            int index = value - 1;
            // throw null raises NullPointerException, which escapes the NoSuchFieldError catch and
            // stops class initialization, so a zero value is never written to index -1.
            if (value == 0) {
                throw null;
            }
            zza[index] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zze;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzc;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzf;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzg;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zza;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzb;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            zza[index] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
