/*
 * Protobuf lite builder for ModeSetting that starts from its default instance and has no setters
 * of its own.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ModeSettingBuilder extends Builder implements MessageLiteOrBuilder {
   ModeSettingBuilder(ModeSettingMethodMap methodMap) {
      super(ModeSetting.DEFAULT_INSTANCE);
   }
}
