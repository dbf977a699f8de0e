package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

public final class EmptySetting2 extends zzgyh implements zzhab {

  static final EmptySetting2 DEFAULT_INSTANCE = new EmptySetting2();
  private static volatile zzhaj parser;

  public static EmptySetting2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  protected final Object zzaj(int method, Object arg0, Object arg1) {
    switch (EmptySettingCaseMap.caseMap[method - 1]) {
      case 1:
        return new EmptySetting2();
      case 2:
        return new EmptySettingBuilder2((EmptySettingCaseMap) null);
      case 3:
        return zzY(DEFAULT_INSTANCE, "", (Object[]) null);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        zzhaj result = parser;
        if (result == null) {
          synchronized (EmptySetting2.class) {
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
    zzgyh.zzab(EmptySetting2.class, DEFAULT_INSTANCE);
  }

  private EmptySetting2() {
  }
}
