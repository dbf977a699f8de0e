package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class ModeSettingBuilder extends zzgyb implements zzhab {
   ModeSettingBuilder(ModeSettingMethodMap methodMap) {
      super(ModeSetting.DEFAULT_INSTANCE);
   }
}
