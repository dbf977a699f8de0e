package app.companion;

import com.google.android.clockwork.api.common.settings.zzba;
import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzgyy;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

public final class SettingValue extends zzgyh implements zzhab {

  static final SettingValue DEFAULT_INSTANCE = new SettingValue();
  private static volatile zzhaj parser;
  private int bitField;
  private int modeNumber = 0;

  public static SettingValue parseFrom(byte[] bytes) throws zzgyy {
    return (SettingValue) zzgyh.zzR(DEFAULT_INSTANCE, bytes);
  }

  public final zzba getMode() {
    zzba mode = zzba.zzb(this.modeNumber);
    zzba result = mode;
    if (mode == null) {
      result = zzba.UNKNOWN;
    }

    return result;
  }

  @Override
  protected final Object zzaj(int method, Object arg0, Object arg1) {
    switch (SettingValueCaseMap.caseMap[method - 1]) {
      case 1:
        return new SettingValue();
      case 2:
        return new SettingValueBuilder((SettingValueCaseMap) null);
      case 3:
        Object[] objects = new Object[]{"", "", SettingValueVerifier.INSTANCE};
        return zzY(DEFAULT_INSTANCE, "", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        zzhaj result = parser;
        if (result == null) {
          synchronized (SettingValue.class) {
            result = parser;
            if (result == null) {
              result = new zzgyc(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }
        return result;
      case 6:
        return Byte.valueOf((byte) 1);
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    zzgyh.zzab(SettingValue.class, DEFAULT_INSTANCE);
  }

  private SettingValue() {
  }
}
