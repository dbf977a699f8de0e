/*
 * Builder for StringSetting whose setter fills the value field on a copy-on-write instance.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StringSettingBuilder extends Builder implements MessageLiteOrBuilder {

  public final StringSettingBuilder setValue(String value) {
    this.copyOnWrite();
    StringSetting setting = (StringSetting) this.instance;
    // Throws NullPointerException for null before the presence bit or the field is touched.
    value.getClass();
    // Bit 1 marks value as present.
    setting.bitField |= 1;
    setting.value = value;
    return this;
  }

  StringSettingBuilder(StringSettingCaseMap tag) {

    super(StringSetting.DEFAULT_INSTANCE);
  }

  private StringSettingBuilder() {
    super(StringSetting.DEFAULT_INSTANCE);
  }
}
