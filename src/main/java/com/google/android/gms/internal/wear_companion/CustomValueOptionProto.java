package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.BytesValue;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * An option of a custom value setting: field 1 its id (the value's bytes).
 */
public final class CustomValueOptionProto extends GeneratedMessageLite<CustomValueOptionProto, CustomValueOptionProto.Builder>
    implements MessageLiteOrBuilder {
  static final CustomValueOptionProto DEFAULT_INSTANCE = new CustomValueOptionProto();
  private static volatile Parser<CustomValueOptionProto> parser;

  private BytesValue id_;

  private CustomValueOptionProto() {}

  public static CustomValueOptionProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public BytesValue getId() {
    return id_ == null ? BytesValue.getDefaultInstance() : id_;
  }

  /** Builder of {@link CustomValueOptionProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<CustomValueOptionProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setId(BytesValue value) {
      copyOnWrite();
      instance.id_ = value;
      return this;
    }

    public Builder setId(BytesValue.Builder value) {
      return setId(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new CustomValueOptionProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0009",
            new Object[] {"id_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<CustomValueOptionProto> result = parser;
        if (result == null) {
          synchronized (CustomValueOptionProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(CustomValueOptionProto.class, DEFAULT_INSTANCE);
  }
}
