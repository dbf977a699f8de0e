package app.companion;

import com.google.android.clockwork.api.common.settings.BlockingStatus;
import com.google.android.clockwork.api.common.settings.zzap;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DisplaySettingBuilder extends Builder implements MessageLiteOrBuilder {
   private DisplaySettingBuilder() {
      super(MutedApp.DEFAULT_INSTANCE);
   }

   public final DisplaySettingBuilder setDisplay(BlockingStatus display) {
      this.copyOnWrite();
      MutedApp.access$15300((MutedApp)this.instance, display);
      return this;
   }

   public final DisplaySettingBuilder setLabel(String label) {
      this.copyOnWrite();
      MutedApp.access$14600((MutedApp)this.instance, label);
      return this;
   }

   public final DisplaySettingBuilder setOption(zzap option) {
      this.copyOnWrite();
      MutedApp.access$14900((MutedApp)this.instance, option);
      return this;
   }

   DisplaySettingBuilder(SettingGroupMethodMap methodMap) {
      super(MutedApp.DEFAULT_INSTANCE);
   }
}
