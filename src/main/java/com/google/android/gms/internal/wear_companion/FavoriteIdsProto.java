package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

/**
 * The order of the watch's favorite watch faces, by favorite id (field numbers chosen here, README "watch-side names").
 */
public final class FavoriteIdsProto extends GeneratedMessageLite<FavoriteIdsProto, FavoriteIdsProto.Builder>
    implements MessageLiteOrBuilder {
  static final FavoriteIdsProto DEFAULT_INSTANCE = new FavoriteIdsProto();
  private static volatile Parser<FavoriteIdsProto> parser;

  private Internal.IntList favoriteIds_ = emptyIntList();

  private FavoriteIdsProto() {}

  public static FavoriteIdsProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static FavoriteIdsProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public List<Integer> getFavoriteIdsList() {
    return favoriteIds_;
  }

  /** Builder of {@link FavoriteIdsProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<FavoriteIdsProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setFavoriteIdsList(Iterable<? extends Integer> values) {
      copyOnWrite();
      instance.favoriteIds_ = mutableCopy(emptyIntList());
      for (Integer value : values) {
        instance.favoriteIds_.addInt(value);
      }
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new FavoriteIdsProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u0027", new Object[] {"favoriteIds_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<FavoriteIdsProto> result = parser;
        if (result == null) {
          synchronized (FavoriteIdsProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(FavoriteIdsProto.class, DEFAULT_INSTANCE);
  }
}
