package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class SettingGroupBuilder extends zzgyb implements zzhab {
   private SettingGroupBuilder() {
      super(MutedAppsSetting.DEFAULT_INSTANCE);
   }

   public final SettingGroupBuilder addAllSettings(Iterable values) {
      this.zzJ();
      MutedAppsSetting.access$14900((MutedAppsSetting)this.zza, values);
      return this;
   }

   @Deprecated
   public final SettingGroupBuilder addAllLegacySettings(Iterable values) {
      this.zzJ();
      MutedAppsSetting.access$14600((MutedAppsSetting)this.zza, values);
      return this;
   }

   SettingGroupBuilder(SettingGroupMethodMap methodMap) {
      super(MutedAppsSetting.DEFAULT_INSTANCE);
   }
}
