package app.companion;

import com.google.android.gms.internal.wear_companion.zzgvt;
import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzgys;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class ListSettingBuilder extends zzgyb implements zzhab {

  public final ListSettingBuilder addAll(Iterable values) {
    this.zzJ();
    ListSetting setting = (ListSetting) this.zza;
    zzgys current = setting.items;
    if (!current.zzc()) {
      setting.items = zzgyh.zzT(current);
    }

    zzgvt.zzH(values, setting.items);
    return this;
  }

  private ListSettingBuilder() {
    super(ListSetting.DEFAULT_INSTANCE);
  }

  ListSettingBuilder(ListSettingCaseMap tag) {

    super(ListSetting.DEFAULT_INSTANCE);
  }
}
