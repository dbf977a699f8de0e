package app.companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.IntList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class ListSetting extends GeneratedMessageLite implements MessageLiteOrBuilder {

  static final ListSetting DEFAULT_INSTANCE = new ListSetting();
  private static volatile Parser parser;
  IntList items = GeneratedMessageLite.emptyIntList();

  public static ListSettingBuilder newBuilder() {
    return (ListSettingBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static ListSetting parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public final List getItems() {
    return this.items;
  }

  @Override
  protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (ListSettingCaseMap.caseMap[method.ordinal()]) {
      case 1:
        return new ListSetting();
      case 2:
        return new ListSettingBuilder((ListSettingCaseMap) null);
      case 3:
        Object[] objects = new Object[]{"items"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u0016", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        Parser result = parser;
        if (result == null) {
          synchronized (ListSetting.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ListSetting.class, DEFAULT_INSTANCE);
  }

  private ListSetting() {
  }
}
