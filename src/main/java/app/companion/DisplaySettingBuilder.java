/*
 * Builds MutedApp protobuf messages. Each setter first calls copyOnWrite, so a message this
 * builder already produced stays unchanged. It then writes the package name, blocking status or
 * account type into the builder's instance through MutedApp's static setters and returns the
 * builder for chaining. Both constructors start from MutedApp's default instance.
 */
package app.companion;

import com.google.android.clockwork.api.common.settings.BlockingStatus;
import com.google.android.clockwork.api.common.settings.AccountType;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DisplaySettingBuilder extends Builder implements MessageLiteOrBuilder {
   private DisplaySettingBuilder() {
      super(MutedApp.DEFAULT_INSTANCE);
   }

   public final DisplaySettingBuilder setBlockingStatus(BlockingStatus display) {
      this.copyOnWrite();
      MutedApp.setBlockingStatus((MutedApp)this.instance, display);
      return this;
   }

   public final DisplaySettingBuilder setPackageName(String label) {
      this.copyOnWrite();
      MutedApp.setPackageName((MutedApp)this.instance, label);
      return this;
   }

   public final DisplaySettingBuilder setType(AccountType option) {
      this.copyOnWrite();
      MutedApp.setType((MutedApp)this.instance, option);
      return this;
   }

   DisplaySettingBuilder(SettingGroupMethodMap methodMap) {
      super(MutedApp.DEFAULT_INSTANCE);
   }
}
