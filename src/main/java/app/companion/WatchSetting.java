package app.companion;

import com.google.android.clockwork.api.common.settings.zzab;
import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzgyy;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

public final class WatchSetting extends zzgyh<WatchSetting, WatchSettingBuilder> implements zzhab {
   private static volatile zzhaj parser;
   static final WatchSetting DEFAULT_INSTANCE = new WatchSetting();
   private int bitField0;
   private int mode;

   static {
      zzgyh.zzab(WatchSetting.class, DEFAULT_INSTANCE);
   }

   private WatchSetting() {
   }

   public static WatchSetting fromBytes(byte[] bytes) throws zzgyy {
      return (WatchSetting)zzR(DEFAULT_INSTANCE, bytes);
   }

   public final zzab getMode() {
      zzab result = zzab.zzb(this.mode);
      return result == null ? zzab.UNKNOWN : result;
   }

   // Dispatches the proto runtime's method kinds.
   @Override
   protected final Object zzaj(int methodToInvoke, Object arg1, Object arg2) {
      switch (WatchSettingMethodMap.ordinals[methodToInvoke - 1]) {
         case 1:
            return new WatchSetting();
         case 2:
            return new WatchSettingBuilder(null);
         case 3:
            Object[] objects = new Object[]{"", "", WatchSettingVerifier.INSTANCE};
            return zzY(DEFAULT_INSTANCE, "", objects);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            zzhaj parser = WatchSetting.parser;
            if (parser == null) {
               synchronized(WatchSetting.class) {
                  parser = WatchSetting.parser;
                  if (parser == null) {
                     parser = new zzgyc(DEFAULT_INSTANCE);
                     WatchSetting.parser = parser;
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
