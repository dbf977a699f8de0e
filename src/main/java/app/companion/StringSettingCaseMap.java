package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyg;

final class StringSettingCaseMap {

    static final int[] caseMap = new int[zzgyg.values$ar$edu$afe221de_0().length];

    static {
        try {
            caseMap[zzgyg.zzd - 1] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            caseMap[zzgyg.zze - 1] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            caseMap[zzgyg.zzc - 1] = 3;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            caseMap[zzgyg.zzf - 1] = 4;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            caseMap[zzgyg.zzg - 1] = 5;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            caseMap[zzgyg.zza - 1] = 6;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            caseMap[zzgyg.zzb - 1] = 7;
        } catch (NoSuchFieldError ignored) {
            ;
        }

    }
}
