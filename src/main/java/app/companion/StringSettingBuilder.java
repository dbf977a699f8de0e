package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class StringSettingBuilder extends zzgyb implements zzhab {

  public final StringSettingBuilder setValue(String value) {
    this.zzJ();
    StringSetting setting = (StringSetting) this.zza;
    value.getClass();
    setting.bitField |= 1;
    setting.value = value;
    return this;
  }

  StringSettingBuilder(StringSettingCaseMap tag) {

    super(StringSetting.DEFAULT_INSTANCE);
  }

  private StringSettingBuilder() {
    super(StringSetting.DEFAULT_INSTANCE);
  }
}
