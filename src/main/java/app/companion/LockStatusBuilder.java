package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class LockStatusBuilder extends zzgyb implements zzhab {
   LockStatusBuilder(LockStatusMethodMap methodMap) {
      super(LockStatus.DEFAULT_INSTANCE);
   }
}
