package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The reply to a session start: field 1 its status ({@link StartSessionStatus}), 2 the session started.
 */
public final class StartSessionResponse extends GeneratedMessageLite<StartSessionResponse, StartSessionResponse.Builder>
    implements MessageLiteOrBuilder {
  static final StartSessionResponse DEFAULT_INSTANCE = new StartSessionResponse();
  private static volatile Parser<StartSessionResponse> parser;

  private int status_;
  private EditingSessionProto session_;

  private StartSessionResponse() {}

  public static StartSessionResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public StartSessionStatus zza() {
    return StartSessionStatus.forNumber(status_);
  }

  public StartSessionStatus getStatus() {
    return StartSessionStatus.forNumber(status_);
  }

  public EditingSessionProto zzd() {
    return session_ == null ? EditingSessionProto.getDefaultInstance() : session_;
  }

  public EditingSessionProto getSession() {
    return session_ == null ? EditingSessionProto.getDefaultInstance() : session_;
  }

  /** Builder of {@link StartSessionResponse}. */
  public static final class Builder extends GeneratedMessageLite.Builder<StartSessionResponse, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setStatus(StartSessionStatus value) {
      copyOnWrite();
      instance.status_ = value.getNumber();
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
        return new StartSessionResponse();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0009",
            new Object[] {"status_", "session_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<StartSessionResponse> result = parser;
        if (result == null) {
          synchronized (StartSessionResponse.class) {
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
    GeneratedMessageLite.registerDefaultInstance(StartSessionResponse.class, DEFAULT_INSTANCE);
  }
}
