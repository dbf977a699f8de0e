package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;


/**
 * The id of one of the watch's favorite watch faces (field numbers chosen here, README "watch-side names").
 */
public final class FavoriteIdProto extends GeneratedMessageLite<FavoriteIdProto, FavoriteIdProto.Builder>
    implements MessageLiteOrBuilder {
  static final FavoriteIdProto DEFAULT_INSTANCE = new FavoriteIdProto();
  private static volatile Parser<FavoriteIdProto> parser;

  private int favoriteId_;

  private FavoriteIdProto() {}

  public static FavoriteIdProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static FavoriteIdProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public int getFavoriteId() {
    return favoriteId_;
  }

  /** Builder of {@link FavoriteIdProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<FavoriteIdProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setFavoriteId(int value) {
      copyOnWrite();
      instance.favoriteId_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new FavoriteIdProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", new Object[] {"favoriteId_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<FavoriteIdProto> result = parser;
        if (result == null) {
          synchronized (FavoriteIdProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(FavoriteIdProto.class, DEFAULT_INSTANCE);
  }
}
