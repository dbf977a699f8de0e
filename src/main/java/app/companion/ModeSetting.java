package app.companion;

import com.google.android.clockwork.api.common.settings.zzbs;
import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzgyy;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

public final class ModeSetting extends zzgyh implements zzhab {
   private static volatile zzhaj parser;
   static final ModeSetting DEFAULT_INSTANCE = new ModeSetting();
   private int bitField0;
   private int mode;

   static {
      zzgyh.zzab(ModeSetting.class, DEFAULT_INSTANCE);
   }

   private ModeSetting() {
   }

   public static ModeSetting fromBytes(byte[] bytes) throws zzgyy {
      return (ModeSetting)zzR(DEFAULT_INSTANCE, bytes);
   }

   public final zzbs getMode() {
      zzbs result = zzbs.zzb(this.mode);
      return result == null ? zzbs.UNKNOWN : result;
   }

   // Dispatches the proto runtime's method kinds.
   @Override
   protected final Object zzaj(int methodToInvoke, Object arg1, Object arg2) {
      switch (ModeSettingMethodMap.ordinals[methodToInvoke - 1]) {
         case 1:
            return new ModeSetting();
         case 2:
            return new ModeSettingBuilder(null);
         case 3:
            Object[] objects = new Object[]{"", "", ModeVerifier.INSTANCE};
            return zzY(DEFAULT_INSTANCE, "", objects);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            zzhaj parser = ModeSetting.parser;
            if (parser == null) {
               synchronized(ModeSetting.class) {
                  parser = ModeSetting.parser;
                  if (parser == null) {
                     parser = new zzgyc(DEFAULT_INSTANCE);
                     ModeSetting.parser = parser;
                  }
               }
            }

            return parser;
         case 6:
            return (byte)1;
         case 7:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }
}
