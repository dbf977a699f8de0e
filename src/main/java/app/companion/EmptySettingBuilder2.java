/*
 * Builder for the field-less EmptySetting2 message, started from its shared default instance, with
 * no setters.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EmptySettingBuilder2 extends Builder implements MessageLiteOrBuilder {

  EmptySettingBuilder2(EmptySettingCaseMap tag) {

    super(EmptySetting2.DEFAULT_INSTANCE);
  }
}
