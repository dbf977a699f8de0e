package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;


/**
 * The watch's active watch face and its favorite, as the watch writes it to its current
 * watch face data item (field numbers chosen here, README "watch-side names").
 */
public final class ActiveWatchFaceProto extends GeneratedMessageLite<ActiveWatchFaceProto, ActiveWatchFaceProto.Builder>
    implements MessageLiteOrBuilder {
  static final ActiveWatchFaceProto DEFAULT_INSTANCE = new ActiveWatchFaceProto();
  private static volatile Parser<ActiveWatchFaceProto> parser;

  private WatchFaceComponentProto watchFace_;
  private FavoriteIdProto favorites_;

  private ActiveWatchFaceProto() {}

  public static ActiveWatchFaceProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static ActiveWatchFaceProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public boolean hasWatchFace() {
    return watchFace_ != null;
  }

  public WatchFaceComponentProto getWatchFace() {
    return watchFace_ == null ? WatchFaceComponentProto.getDefaultInstance() : watchFace_;
  }

  public boolean hasFavorites() {
    return favorites_ != null;
  }

  public FavoriteIdProto getFavorites() {
    return favorites_ == null ? FavoriteIdProto.getDefaultInstance() : favorites_;
  }

  /** Builder of {@link ActiveWatchFaceProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<ActiveWatchFaceProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setWatchFace(WatchFaceComponentProto value) {
      copyOnWrite();
      instance.watchFace_ = value;
      return this;
    }

    public Builder setFavorites(FavoriteIdProto value) {
      copyOnWrite();
      instance.favorites_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ActiveWatchFaceProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\u0009", new Object[] {"watchFace_", "favorites_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ActiveWatchFaceProto> result = parser;
        if (result == null) {
          synchronized (ActiveWatchFaceProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ActiveWatchFaceProto.class, DEFAULT_INSTANCE);
  }
}
