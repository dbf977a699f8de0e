package app.companion;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

final class ProtoEnumSwitchMap2 {
    static final int[] ordinalMap = new int[MethodToInvoke.values().length];

    static {
        try {
            int i = MethodToInvoke.zzd;
            if (i == 0) {
                throw null;
            }
            ordinalMap[i - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = MethodToInvoke.zze;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = MethodToInvoke.zzc;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = MethodToInvoke.zzf;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = MethodToInvoke.zzg;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = MethodToInvoke.zza;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = MethodToInvoke.zzb;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
