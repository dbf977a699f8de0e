package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyg;

// Maps the proto runtime's method kinds to the cases of EmptySetting.zzaj.
final class EmptySettingMethodMap {
   static final int[] ordinals;

   static {
      ordinals = new int[zzgyg.values$ar$edu$afe221de_0().length];

      try {
         ordinals[zzgyg.zzd - 1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[zzgyg.zze - 1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[zzgyg.zzc - 1] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[zzgyg.zzf - 1] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[zzgyg.zzg - 1] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[zzgyg.zza - 1] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[zzgyg.zzb - 1] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
