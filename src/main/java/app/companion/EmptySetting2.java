package app.companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EmptySetting2 extends GeneratedMessageLite implements MessageLiteOrBuilder {

  static final EmptySetting2 DEFAULT_INSTANCE = new EmptySetting2();
  private static volatile Parser parser;

  public static EmptySetting2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (EmptySettingCaseMap.caseMap[method.ordinal()]) {
      case 1:
        return new EmptySetting2();
      case 2:
        return new EmptySettingBuilder2((EmptySettingCaseMap) null);
      case 3:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", (Object[]) null);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        Parser result = parser;
        if (result == null) {
          synchronized (EmptySetting2.class) {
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
    GeneratedMessageLite.registerDefaultInstance(EmptySetting2.class, DEFAULT_INSTANCE);
  }

  private EmptySetting2() {
  }
}
