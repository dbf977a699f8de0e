package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.DoubleValue;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * An option of a double range setting: field 1 its value.
 */
public final class DoubleOptionProto extends GeneratedMessageLite<DoubleOptionProto, DoubleOptionProto.Builder>
    implements MessageLiteOrBuilder {
  static final DoubleOptionProto DEFAULT_INSTANCE = new DoubleOptionProto();
  private static volatile Parser<DoubleOptionProto> parser;

  private DoubleValue value_;

  private DoubleOptionProto() {}

  public static DoubleOptionProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public DoubleValue getValue() {
    return value_ == null ? DoubleValue.getDefaultInstance() : value_;
  }

  /** Builder of {@link DoubleOptionProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<DoubleOptionProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setValue(DoubleValue value) {
      copyOnWrite();
      instance.value_ = value;
      return this;
    }

    public Builder setValue(DoubleValue.Builder value) {
      return setValue(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DoubleOptionProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0009",
            new Object[] {"value_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<DoubleOptionProto> result = parser;
        if (result == null) {
          synchronized (DoubleOptionProto.class) {
            result = parser;
            if (result == null) {
              result = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }
        return result;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    GeneratedMessageLite.registerDefaultInstance(DoubleOptionProto.class, DEFAULT_INSTANCE);
  }
}
