/*
 * Builder for SettingValue, seeded from its default instance; it defines no setters of its own.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SettingValueBuilder extends Builder implements MessageLiteOrBuilder {

  SettingValueBuilder(SettingValueCaseMap tag) {

    super(SettingValue.DEFAULT_INSTANCE);
  }
}
