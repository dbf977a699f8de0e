/*
 * Maps the int constants of GeneratedMessageLite.MethodToInvoke to case numbers 1 through 7, in a
 * table sized by values().length. Unlike the ordinal-based maps, each constant here is read as an
 * int and shifted down by one to form the index. Each store sits in its own try block, so a
 * missing field raises NoSuchFieldError and is skipped.
 */
package com.google.android.gms.internal.wear_companion;

final class FailureKindSwitchMap {
    /**
     * Indexed by com.google.protobuf.GeneratedMessageLite.MethodToInvoke value minus one, so values must start at 1. Slots left 0 match no case.
     */
    static final int[] SWITCH_MAP = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        try {
            // zzd goes to case 1; e.g. a value of 3 writes SWITCH_MAP[2] = 1.
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzd;
            int index = value - 1;
            // A zero value would give index -1. Instead this throws NullPointerException, which
            // the NoSuchFieldError catch does not handle, so class initialization fails.
            if (value == 0) {
                throw null;
            }
            SWITCH_MAP[index] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The remaining blocks repeat the same steps: zze 2, zzc 3, zzf 4, zzg 5, zza 6, zzb
            // 7. A value above the table length raises ArrayIndexOutOfBoundsException, which is
            // also left uncaught.
            int[] map = SWITCH_MAP;
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zze;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            map[index] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            int[] map = SWITCH_MAP;
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzc;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            map[index] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            int[] map = SWITCH_MAP;
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzf;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            map[index] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            int[] map = SWITCH_MAP;
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzg;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            map[index] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            int[] map = SWITCH_MAP;
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zza;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            map[index] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            int[] map = SWITCH_MAP;
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.zzb;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            map[index] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
