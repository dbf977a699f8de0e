package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class SettingValueBuilder extends zzgyb implements zzhab {

  SettingValueBuilder(SettingValueCaseMap tag) {

    super(SettingValue.DEFAULT_INSTANCE);
  }
}
