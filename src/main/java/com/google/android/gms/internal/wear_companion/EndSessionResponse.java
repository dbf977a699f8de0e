package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The reply to a session end or abort, or the watch's notice that it ended a session: field 1 the
 * end status ({@link EndStatusCode}), 2 the session.
 */
public final class EndSessionResponse extends GeneratedMessageLite<EndSessionResponse, EndSessionResponse.Builder>
    implements MessageLiteOrBuilder {
  static final EndSessionResponse DEFAULT_INSTANCE = new EndSessionResponse();
  private static volatile Parser<EndSessionResponse> parser;

  private int statusCode_;
  private EditingSessionProto session_;

  private EndSessionResponse() {}

  public static EndSessionResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public EndStatusCode zza() {
    return EndStatusCode.forNumber(statusCode_);
  }

  public EndStatusCode getStatusCode() {
    return EndStatusCode.forNumber(statusCode_);
  }

  public EditingSessionProto getSession() {
    return session_ == null ? EditingSessionProto.getDefaultInstance() : session_;
  }

  /** Builder of {@link EndSessionResponse}. */
  public static final class Builder extends GeneratedMessageLite.Builder<EndSessionResponse, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setStatusCode(EndStatusCode value) {
      copyOnWrite();
      instance.statusCode_ = value.getNumber();
      return this;
    }

    public Builder setSession(EditingSessionProto value) {
      copyOnWrite();
      instance.session_ = value;
      return this;
    }

    public Builder setSession(EditingSessionProto.Builder value) {
      return setSession(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new EndSessionResponse();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0009",
            new Object[] {"statusCode_", "session_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<EndSessionResponse> result = parser;
        if (result == null) {
          synchronized (EndSessionResponse.class) {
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
    GeneratedMessageLite.registerDefaultInstance(EndSessionResponse.class, DEFAULT_INSTANCE);
  }
}
