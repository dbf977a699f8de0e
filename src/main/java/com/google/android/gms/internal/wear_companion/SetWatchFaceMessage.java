package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;


/**
 * The phone's request to make a favorite the active watch face (field numbers chosen here, README "watch-side names").
 */
public final class SetWatchFaceMessage extends GeneratedMessageLite<SetWatchFaceMessage, SetWatchFaceMessage.Builder>
    implements MessageLiteOrBuilder {
  static final SetWatchFaceMessage DEFAULT_INSTANCE = new SetWatchFaceMessage();
  private static volatile Parser<SetWatchFaceMessage> parser;

  private Int32Value requestId_;
  private Int32Value watchFaceId_;

  private SetWatchFaceMessage() {}

  public static SetWatchFaceMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static SetWatchFaceMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public boolean hasRequestId() {
    return requestId_ != null;
  }

  public Int32Value getRequestId() {
    return requestId_ == null ? Int32Value.getDefaultInstance() : requestId_;
  }

  public boolean hasWatchFaceId() {
    return watchFaceId_ != null;
  }

  public Int32Value getWatchFaceId() {
    return watchFaceId_ == null ? Int32Value.getDefaultInstance() : watchFaceId_;
  }

  /** Builder of {@link SetWatchFaceMessage}. */
  public static final class Builder extends GeneratedMessageLite.Builder<SetWatchFaceMessage, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setRequestId(Int32Value value) {
      copyOnWrite();
      instance.requestId_ = value;
      return this;
    }

    public Builder setWatchFaceId(Int32Value value) {
      copyOnWrite();
      instance.watchFaceId_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new SetWatchFaceMessage();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\u0009", new Object[] {"requestId_", "watchFaceId_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<SetWatchFaceMessage> result = parser;
        if (result == null) {
          synchronized (SetWatchFaceMessage.class) {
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
    GeneratedMessageLite.registerDefaultInstance(SetWatchFaceMessage.class, DEFAULT_INSTANCE);
  }
}
