package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

public final class LockStatus extends zzgyh implements zzhab {
   private static volatile zzhaj parser;
   static final LockStatus DEFAULT_INSTANCE = new LockStatus();

   static {
      zzgyh.zzab(LockStatus.class, DEFAULT_INSTANCE);
   }

   private LockStatus() {
   }

   public static LockStatus getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Dispatches the proto runtime's method kinds.
   @Override
   protected final Object zzaj(int methodToInvoke, Object arg1, Object arg2) {
      switch (LockStatusMethodMap.ordinals[methodToInvoke - 1]) {
         case 1:
            return new LockStatus();
         case 2:
            return new LockStatusBuilder(null);
         case 3:
            return zzY(DEFAULT_INSTANCE, "", null);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            zzhaj parser = LockStatus.parser;
            if (parser == null) {
               synchronized(LockStatus.class) {
                  parser = LockStatus.parser;
                  if (parser == null) {
                     parser = new zzgyc(DEFAULT_INSTANCE);
                     LockStatus.parser = parser;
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
