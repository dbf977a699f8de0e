/*
 * Builds MutedAppsSetting messages by appending to their lists. addAllApp adds entries through
 * addAllMutedApps, and the deprecated addAllPackageName adds to the legacy list through
 * addAllLegacyMutedApps. Each call first runs copyOnWrite, so messages built earlier stay
 * unchanged, and returns this for chaining.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SettingGroupBuilder extends Builder implements MessageLiteOrBuilder {
   private SettingGroupBuilder() {
      super(MutedAppsSetting.DEFAULT_INSTANCE);
   }

   public final SettingGroupBuilder addAllApp(Iterable values) {
      this.copyOnWrite();
      MutedAppsSetting.addAllMutedApps((MutedAppsSetting)this.instance, values);
      return this;
   }

   @Deprecated
   public final SettingGroupBuilder addAllPackageName(Iterable values) {
      this.copyOnWrite();
      MutedAppsSetting.addAllLegacyMutedApps((MutedAppsSetting)this.instance, values);
      return this;
   }

   SettingGroupBuilder(SettingGroupMethodMap methodMap) {
      super(MutedAppsSetting.DEFAULT_INSTANCE);
   }
}
