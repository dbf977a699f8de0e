package app.companion;

import com.google.android.clockwork.api.common.settings.SetupResult;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SettingValue extends GeneratedMessageLite implements MessageLiteOrBuilder {

  static final SettingValue DEFAULT_INSTANCE = new SettingValue();
  private static volatile Parser parser;
  private int bitField;
  private int modeNumber = 0;

  public static SettingValue parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public final SetupResult getMode() {
    SetupResult mode = SetupResult.forNumber(this.modeNumber);
    SetupResult result = mode;
    if (mode == null) {
      result = SetupResult.UNKNOWN;
    }

    return result;
  }

  @Override
  protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (SettingValueCaseMap.caseMap[method.ordinal()]) {
      case 1:
        return new SettingValue();
      case 2:
        return new SettingValueBuilder((SettingValueCaseMap) null);
      case 3:
        Object[] objects = new Object[]{"bitField", "modeNumber", SettingValueVerifier.INSTANCE};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        Parser result = parser;
        if (result == null) {
          synchronized (SettingValue.class) {
            result = parser;
            if (result == null) {
              result = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }
        return result;
      case 6:
        return Byte.valueOf((byte) 1);
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    GeneratedMessageLite.registerDefaultInstance(SettingValue.class, DEFAULT_INSTANCE);
  }

  private SettingValue() {
  }
}
