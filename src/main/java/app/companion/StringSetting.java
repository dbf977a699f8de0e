package app.companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class StringSetting extends GeneratedMessageLite implements MessageLiteOrBuilder {

  static final StringSetting DEFAULT_INSTANCE = new StringSetting();
  private static volatile Parser parser;
  int bitField;
  String value;

  public static StringSettingBuilder newBuilder() {
    return (StringSettingBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static StringSetting parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public final String getValue() {
    return this.value;
  }

  @Override
  protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (StringSettingCaseMap.caseMap[method.ordinal()]) {
      case 1:
        return new StringSetting();
      case 2:
        return new StringSettingBuilder((StringSettingCaseMap) null);
      case 3:
        Object[] objects = new Object[]{"bitField", "value"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1008\u0000", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        Parser result = parser;
        if (result == null) {
          synchronized (StringSetting.class) {
            result = parser;
            if (result == null) {
              result = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }

        return result;
      case 6:
        return (byte) 1;
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    GeneratedMessageLite.registerDefaultInstance(StringSetting.class, DEFAULT_INSTANCE);
  }

  private StringSetting() {
    this.value = "";
  }
}
