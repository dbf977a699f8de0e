package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class EmptySettingBuilder extends zzgyb implements zzhab {
   EmptySettingBuilder(EmptySettingMethodMap methodMap) {
      super(EmptySetting.DEFAULT_INSTANCE);
   }
}
