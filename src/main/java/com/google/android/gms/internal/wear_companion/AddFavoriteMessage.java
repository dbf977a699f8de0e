package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;


/**
 * The phone's request to add a watch face, in an optional flavor, to the favorites (field numbers chosen here, README "watch-side names").
 */
public final class AddFavoriteMessage extends GeneratedMessageLite<AddFavoriteMessage, AddFavoriteMessage.Builder>
    implements MessageLiteOrBuilder {
  static final AddFavoriteMessage DEFAULT_INSTANCE = new AddFavoriteMessage();
  private static volatile Parser<AddFavoriteMessage> parser;

  private Int32Value requestId_;
  private StringValue componentName_;
  private StringValue flavor_;

  private AddFavoriteMessage() {}

  public static AddFavoriteMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static AddFavoriteMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public boolean hasRequestId() {
    return requestId_ != null;
  }

  public Int32Value getRequestId() {
    return requestId_ == null ? Int32Value.getDefaultInstance() : requestId_;
  }

  public boolean hasComponentName() {
    return componentName_ != null;
  }

  public StringValue getComponentName() {
    return componentName_ == null ? StringValue.getDefaultInstance() : componentName_;
  }

  public boolean hasFlavor() {
    return flavor_ != null;
  }

  public StringValue getFlavor() {
    return flavor_ == null ? StringValue.getDefaultInstance() : flavor_;
  }

  /** Builder of {@link AddFavoriteMessage}. */
  public static final class Builder extends GeneratedMessageLite.Builder<AddFavoriteMessage, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setRequestId(Int32Value value) {
      copyOnWrite();
      instance.requestId_ = value;
      return this;
    }

    public Builder setComponentName(StringValue value) {
      copyOnWrite();
      instance.componentName_ = value;
      return this;
    }

    public Builder setFlavor(StringValue value) {
      copyOnWrite();
      instance.flavor_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new AddFavoriteMessage();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0009\u0002\u0009\u0003\u0009", new Object[] {"requestId_", "componentName_", "flavor_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<AddFavoriteMessage> result = parser;
        if (result == null) {
          synchronized (AddFavoriteMessage.class) {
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
    GeneratedMessageLite.registerDefaultInstance(AddFavoriteMessage.class, DEFAULT_INSTANCE);
  }
}
