package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzgys;
import com.google.android.gms.internal.wear_companion.zzgyy;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

import java.util.List;

public final class ListSetting extends zzgyh implements zzhab {

  static final ListSetting DEFAULT_INSTANCE = new ListSetting();
  private static volatile zzhaj parser;
  zzgys items = zzgyh.zzS();

  public static ListSettingBuilder newBuilder() {
    return (ListSettingBuilder) DEFAULT_INSTANCE.zzN();
  }

  public static ListSetting parseFrom(byte[] bytes) throws zzgyy {
    return (ListSetting) zzgyh.zzR(DEFAULT_INSTANCE, bytes);
  }

  public final List getItems() {
    return this.items;
  }

  @Override
  protected final Object zzaj(int method, Object arg0, Object arg1) {
    switch (ListSettingCaseMap.caseMap[method - 1]) {
      case 1:
        return new ListSetting();
      case 2:
        return new ListSettingBuilder((ListSettingCaseMap) null);
      case 3:
        Object[] objects = new Object[]{""};
        return zzY(DEFAULT_INSTANCE, "", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        zzhaj result = parser;
        if (result == null) {
          synchronized (ListSetting.class) {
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
    zzgyh.zzab(ListSetting.class, DEFAULT_INSTANCE);
  }

  private ListSetting() {
  }
}
