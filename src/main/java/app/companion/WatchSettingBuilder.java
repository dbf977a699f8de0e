package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class WatchSettingBuilder extends zzgyb<WatchSetting, WatchSettingBuilder> implements zzhab {
   WatchSettingBuilder(WatchSettingMethodMap methodMap) {
      super(WatchSetting.DEFAULT_INSTANCE);
   }
}
