/*
 * Typed protobuf lite builder for WatchSetting that starts from its default instance;
 * WatchSetting's dispatch creates it with a null argument.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class WatchSettingBuilder extends Builder<WatchSetting, WatchSettingBuilder> implements MessageLiteOrBuilder {
   WatchSettingBuilder(LockStatusMethodMap methodMap) {
      super(WatchSetting.DEFAULT_INSTANCE);
   }
}
