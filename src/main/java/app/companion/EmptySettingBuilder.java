/*
 * Protobuf lite builder for EmptySetting that starts from its default instance and adds no setters
 * of its own.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EmptySettingBuilder extends Builder implements MessageLiteOrBuilder {
   EmptySettingBuilder(EmptySettingMethodMap methodMap) {
      super(EmptySetting.DEFAULT_INSTANCE);
   }
}
