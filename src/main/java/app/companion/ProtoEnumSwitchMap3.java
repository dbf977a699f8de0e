package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyg;

final class ProtoEnumSwitchMap3 {
    static final int[] ordinalMap = new int[zzgyg.values$ar$edu$afe221de_0().length];

    static {
        try {
            int i = zzgyg.zzd;
            if (i == 0) {
                throw null;
            }
            ordinalMap[i - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = zzgyg.zze;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = zzgyg.zzc;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = zzgyg.zzf;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = zzgyg.zzg;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = zzgyg.zza;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = zzgyg.zzb;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
