package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int64Value;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * An option of a long range setting: field 1 its value.
 */
public final class LongOptionProto extends GeneratedMessageLite<LongOptionProto, LongOptionProto.Builder>
    implements MessageLiteOrBuilder {
  static final LongOptionProto DEFAULT_INSTANCE = new LongOptionProto();
  private static volatile Parser<LongOptionProto> parser;

  private Int64Value value_;

  private LongOptionProto() {}

  public static LongOptionProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public Int64Value getValue() {
    return value_ == null ? Int64Value.getDefaultInstance() : value_;
  }

  /** Builder of {@link LongOptionProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<LongOptionProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setValue(Int64Value value) {
      copyOnWrite();
      instance.value_ = value;
      return this;
    }

    public Builder setValue(Int64Value.Builder value) {
      return setValue(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new LongOptionProto();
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
        Parser<LongOptionProto> result = parser;
        if (result == null) {
          synchronized (LongOptionProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(LongOptionProto.class, DEFAULT_INSTANCE);
  }
}
