package app.companion;

import com.google.common.base.Function;
import com.google.android.gms.internal.wear_companion.zzgvt;

/** Converts WatchSettingList to a byte array. */
public final class NetworkSerializer implements Function {
  @Override
  public final Object apply(Object watchSettingList) {
    zzgvt message = (WatchSettingList) watchSettingList;
    com.google.android.libraries.wear.protogen.s_2 setting = WatchSettingListSetting.setting;
    return message.zzJ();
  }
}
