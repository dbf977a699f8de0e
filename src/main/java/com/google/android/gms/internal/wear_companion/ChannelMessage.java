package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One frame of the watch-face editing channel: field 1 a request from the phone ({@link EditorRequest}),
 * 2 the watch's reply to it ({@link ChannelResponse}), 3 the session's metadata that the watch sends ({@link SessionMetadata}).
 */
public final class ChannelMessage extends GeneratedMessageLite<ChannelMessage, ChannelMessage.Builder>
    implements MessageLiteOrBuilder {
  static final ChannelMessage DEFAULT_INSTANCE = new ChannelMessage();
  private static volatile Parser<ChannelMessage> parser;

  private EditorRequest request_;
  private ChannelResponse response_;
  private SessionMetadata metadata_;

  private ChannelMessage() {}

  public static ChannelMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static ChannelMessage zzc(byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public EditorRequest getRequest() {
    return request_ == null ? EditorRequest.getDefaultInstance() : request_;
  }

  public boolean hasRequest() {
    return request_ != null;
  }

  public ChannelResponse getResponse() {
    return response_ == null ? ChannelResponse.getDefaultInstance() : response_;
  }

  public boolean hasResponse() {
    return response_ != null;
  }

  public SessionMetadata getMetadata() {
    return metadata_ == null ? SessionMetadata.getDefaultInstance() : metadata_;
  }

  public boolean hasMetadata() {
    return metadata_ != null;
  }

  /** Builder of {@link ChannelMessage}. */
  public static final class Builder extends GeneratedMessageLite.Builder<ChannelMessage, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setRequest(EditorRequest value) {
      copyOnWrite();
      instance.request_ = value;
      return this;
    }

    public Builder setRequest(EditorRequest.Builder value) {
      return setRequest(value.build());
    }

    public Builder setResponse(ChannelResponse value) {
      copyOnWrite();
      instance.response_ = value;
      return this;
    }

    public Builder setResponse(ChannelResponse.Builder value) {
      return setResponse(value.build());
    }

    public Builder setMetadata(SessionMetadata value) {
      copyOnWrite();
      instance.metadata_ = value;
      return this;
    }

    public Builder setMetadata(SessionMetadata.Builder value) {
      return setMetadata(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ChannelMessage();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0009\u0002\u0009\u0003\u0009",
            new Object[] {"request_", "response_", "metadata_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ChannelMessage> result = parser;
        if (result == null) {
          synchronized (ChannelMessage.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ChannelMessage.class, DEFAULT_INSTANCE);
  }
}
