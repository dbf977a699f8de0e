package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

public final class EmptySetting extends zzgyh implements zzhab {
   private static volatile zzhaj parser;
   static final EmptySetting DEFAULT_INSTANCE = new EmptySetting();

   static {
      zzgyh.zzab(EmptySetting.class, DEFAULT_INSTANCE);
   }

   private EmptySetting() {
   }

   // Dispatches the proto runtime's method kinds.
   @Override
   protected final Object zzaj(int methodToInvoke, Object arg1, Object arg2) {
      switch (EmptySettingMethodMap.ordinals[methodToInvoke - 1]) {
         case 1:
            return new EmptySetting();
         case 2:
            return new EmptySettingBuilder(null);
         case 3:
            return zzY(DEFAULT_INSTANCE, "", null);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            zzhaj parser = EmptySetting.parser;
            if (parser == null) {
               synchronized(EmptySetting.class) {
                  parser = EmptySetting.parser;
                  if (parser == null) {
                     parser = new zzgyc(DEFAULT_INSTANCE);
                     EmptySetting.parser = parser;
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
