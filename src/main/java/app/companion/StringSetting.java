package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzgyy;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

public final class StringSetting extends zzgyh implements zzhab {

  static final StringSetting DEFAULT_INSTANCE = new StringSetting();
  private static volatile zzhaj parser;
  int bitField;
  String value;

  public static StringSettingBuilder newBuilder() {
    return (StringSettingBuilder) DEFAULT_INSTANCE.zzN();
  }

  public static StringSetting parseFrom(byte[] bytes) throws zzgyy {
    return (StringSetting) zzgyh.zzR(DEFAULT_INSTANCE, bytes);
  }

  public final String getValue() {
    return this.value;
  }

  @Override
  protected final Object zzaj(int method, Object arg0, Object arg1) {
    switch (StringSettingCaseMap.caseMap[method - 1]) {
      case 1:
        return new StringSetting();
      case 2:
        return new StringSettingBuilder((StringSettingCaseMap) null);
      case 3:
        Object[] objects = new Object[]{"", ""};
        return zzY(DEFAULT_INSTANCE, "", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        zzhaj result = parser;
        if (result == null) {
          synchronized (StringSetting.class) {
            result = parser;
            if (result == null) {
              result = new zzgyc(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }

        return result;
      case 6:
        return (byte) 1;
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    zzgyh.zzab(StringSetting.class, DEFAULT_INSTANCE);
  }

  private StringSetting() {
    this.value = "";
  }
}
