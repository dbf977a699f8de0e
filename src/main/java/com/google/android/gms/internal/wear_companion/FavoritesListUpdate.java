package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

/**
 * The phone's request to reorder the favorites, by favorite id (field numbers chosen here, README "watch-side names").
 */
public final class FavoritesListUpdate extends GeneratedMessageLite<FavoritesListUpdate, FavoritesListUpdate.Builder>
    implements MessageLiteOrBuilder {
  static final FavoritesListUpdate DEFAULT_INSTANCE = new FavoritesListUpdate();
  private static volatile Parser<FavoritesListUpdate> parser;

  private Int32Value requestId_;
  private Internal.IntList favoritesList_ = emptyIntList();

  private FavoritesListUpdate() {}

  public static FavoritesListUpdate getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static FavoritesListUpdate parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public boolean hasRequestId() {
    return requestId_ != null;
  }

  public Int32Value getRequestId() {
    return requestId_ == null ? Int32Value.getDefaultInstance() : requestId_;
  }

  public List<Integer> getFavoritesListList() {
    return favoritesList_;
  }

  /** Builder of {@link FavoritesListUpdate}. */
  public static final class Builder extends GeneratedMessageLite.Builder<FavoritesListUpdate, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setRequestId(Int32Value value) {
      copyOnWrite();
      instance.requestId_ = value;
      return this;
    }

    public Builder setFavoritesList(Iterable<? extends Integer> values) {
      copyOnWrite();
      instance.favoritesList_ = mutableCopy(emptyIntList());
      for (Integer value : values) {
        instance.favoritesList_.addInt(value);
      }
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new FavoritesListUpdate();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0009\u0002\u0027", new Object[] {"requestId_", "favoritesList_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<FavoritesListUpdate> result = parser;
        if (result == null) {
          synchronized (FavoritesListUpdate.class) {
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
    GeneratedMessageLite.registerDefaultInstance(FavoritesListUpdate.class, DEFAULT_INSTANCE);
  }
}
