/*
 * Serializer given to the supported_locales setting: it casts its input to StringSetting, throwing
 * ClassCastException for other types, and returns the message's wire bytes.
 */
package app.companion;

import com.google.common.base.Function;
import com.google.protobuf.AbstractMessageLite;
import com.google.android.libraries.wear.protogen.SharedSetting;

/** Converts a {@link StringSetting} to a byte array. */
public final class LocaleSerializer implements Function {
  @Override
  public final Object apply(Object localeSetting) {
    AbstractMessageLite message = (StringSetting) localeSetting;
    SharedSetting setting = LocaleSetting.supportedLocales;
    return message.toByteArray();
  }
}
