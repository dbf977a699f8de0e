package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;


/**
 * The phone's request to remove a favorite (field numbers chosen here, README "watch-side names").
 */
public final class RemoveFavoriteMessage extends GeneratedMessageLite<RemoveFavoriteMessage, RemoveFavoriteMessage.Builder>
    implements MessageLiteOrBuilder {
  static final RemoveFavoriteMessage DEFAULT_INSTANCE = new RemoveFavoriteMessage();
  private static volatile Parser<RemoveFavoriteMessage> parser;

  private Int32Value requestId_;
  private Int32Value favoriteId_;

  private RemoveFavoriteMessage() {}

  public static RemoveFavoriteMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static RemoveFavoriteMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public boolean hasRequestId() {
    return requestId_ != null;
  }

  public Int32Value getRequestId() {
    return requestId_ == null ? Int32Value.getDefaultInstance() : requestId_;
  }

  public boolean hasFavoriteId() {
    return favoriteId_ != null;
  }

  public Int32Value getFavoriteId() {
    return favoriteId_ == null ? Int32Value.getDefaultInstance() : favoriteId_;
  }

  /** Builder of {@link RemoveFavoriteMessage}. */
  public static final class Builder extends GeneratedMessageLite.Builder<RemoveFavoriteMessage, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setRequestId(Int32Value value) {
      copyOnWrite();
      instance.requestId_ = value;
      return this;
    }

    public Builder setFavoriteId(Int32Value value) {
      copyOnWrite();
      instance.favoriteId_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new RemoveFavoriteMessage();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\u0009", new Object[] {"requestId_", "favoriteId_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<RemoveFavoriteMessage> result = parser;
        if (result == null) {
          synchronized (RemoveFavoriteMessage.class) {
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
    GeneratedMessageLite.registerDefaultInstance(RemoveFavoriteMessage.class, DEFAULT_INSTANCE);
  }
}
