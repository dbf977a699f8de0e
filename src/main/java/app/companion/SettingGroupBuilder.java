package app.companion;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SettingGroupBuilder extends Builder implements MessageLiteOrBuilder {
   private SettingGroupBuilder() {
      super(MutedAppsSetting.DEFAULT_INSTANCE);
   }

   public final SettingGroupBuilder addAllSettings(Iterable values) {
      this.copyOnWrite();
      MutedAppsSetting.access$14900((MutedAppsSetting)this.instance, values);
      return this;
   }

   @Deprecated
   public final SettingGroupBuilder addAllLegacySettings(Iterable values) {
      this.copyOnWrite();
      MutedAppsSetting.access$14600((MutedAppsSetting)this.instance, values);
      return this;
   }

   SettingGroupBuilder(SettingGroupMethodMap methodMap) {
      super(MutedAppsSetting.DEFAULT_INSTANCE);
   }
}
