package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class EmptySettingBuilder2 extends zzgyb implements zzhab {

  EmptySettingBuilder2(EmptySettingCaseMap tag) {

    super(EmptySetting2.DEFAULT_INSTANCE);
  }
}
