package app.companion;

import com.google.android.clockwork.api.common.settings.zzal;
import com.google.android.clockwork.api.common.settings.zzap;
import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class DisplaySettingBuilder extends zzgyb implements zzhab {
   private DisplaySettingBuilder() {
      super(MutedApp.DEFAULT_INSTANCE);
   }

   public final DisplaySettingBuilder setDisplay(zzal display) {
      this.zzJ();
      MutedApp.access$15300((MutedApp)this.zza, display);
      return this;
   }

   public final DisplaySettingBuilder setLabel(String label) {
      this.zzJ();
      MutedApp.access$14600((MutedApp)this.zza, label);
      return this;
   }

   public final DisplaySettingBuilder setOption(zzap option) {
      this.zzJ();
      MutedApp.access$14900((MutedApp)this.zza, option);
      return this;
   }

   DisplaySettingBuilder(SettingGroupMethodMap methodMap) {
      super(MutedApp.DEFAULT_INSTANCE);
   }
}
