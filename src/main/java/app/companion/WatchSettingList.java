package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzgys;
import com.google.android.gms.internal.wear_companion.zzgyt;
import com.google.android.gms.internal.wear_companion.zzgyu;
import com.google.android.gms.internal.wear_companion.zzgyy;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

import java.util.List;

public final class WatchSettingList extends zzgyh implements zzhab {
   private static volatile zzhaj parser;
   private static final zzgyt factory = new WatchSettingConverter();
   static final WatchSettingList DEFAULT_INSTANCE = new WatchSettingList();
   private zzgys settings = zzgyh.zzS();

   static {
      zzgyh.zzab(WatchSettingList.class, DEFAULT_INSTANCE);
   }

   private WatchSettingList() {
   }

   public static WatchSettingList fromBytes(byte[] bytes) throws zzgyy {
      return (WatchSettingList)zzR(DEFAULT_INSTANCE, bytes);
   }

   // Dispatches the proto runtime's method kinds.
   @Override
   protected final Object zzaj(int methodToInvoke, Object arg1, Object arg2) {
      switch (WatchSettingListMethodMap.ordinals[methodToInvoke - 1]) {
         case 1:
            return new WatchSettingList();
         case 2:
            return new WatchSettingListBuilder(null);
         case 3:
            Object[] objects = new Object[]{"", WatchSettingVerifier.INSTANCE};
            return zzY(DEFAULT_INSTANCE, "", objects);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            zzhaj parser = WatchSettingList.parser;
            if (parser == null) {
               synchronized(WatchSettingList.class) {
                  parser = WatchSettingList.parser;
                  if (parser == null) {
                     parser = new zzgyc(DEFAULT_INSTANCE);
                     WatchSettingList.parser = parser;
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

   public final List getSettings() {
      return new zzgyu(this.settings, factory);
   }
}
