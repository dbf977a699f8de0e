package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.BoolValue;
import com.google.protobuf.BytesValue;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * An option of a boolean setting: field 1 its id, 2 its value.
 */
public final class BooleanOptionProto extends GeneratedMessageLite<BooleanOptionProto, BooleanOptionProto.Builder>
    implements MessageLiteOrBuilder {
  static final BooleanOptionProto DEFAULT_INSTANCE = new BooleanOptionProto();
  private static volatile Parser<BooleanOptionProto> parser;

  private BytesValue id_;
  private BoolValue value_;

  private BooleanOptionProto() {}

  public static BooleanOptionProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public BytesValue getId() {
    return id_ == null ? BytesValue.getDefaultInstance() : id_;
  }

  public BoolValue getValue() {
    return value_ == null ? BoolValue.getDefaultInstance() : value_;
  }

  /** Builder of {@link BooleanOptionProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<BooleanOptionProto, Builder> {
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

    public Builder setValue(BoolValue value) {
      copyOnWrite();
      instance.value_ = value;
      return this;
    }

    public Builder setValue(BoolValue.Builder value) {
      return setValue(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new BooleanOptionProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\u0009",
            new Object[] {"id_", "value_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<BooleanOptionProto> result = parser;
        if (result == null) {
          synchronized (BooleanOptionProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(BooleanOptionProto.class, DEFAULT_INSTANCE);
  }
}
