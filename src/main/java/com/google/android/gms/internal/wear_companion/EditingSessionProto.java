package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * An editing session: field 1 its token (the session id).
 */
public final class EditingSessionProto extends GeneratedMessageLite<EditingSessionProto, EditingSessionProto.Builder>
    implements MessageLiteOrBuilder {
  static final EditingSessionProto DEFAULT_INSTANCE = new EditingSessionProto();
  private static volatile Parser<EditingSessionProto> parser;

  private String sessionId_ = "";

  private EditingSessionProto() {}

  public static EditingSessionProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public String zzg() {
    return sessionId_;
  }

  public String getSessionId() {
    return sessionId_;
  }

  /** Builder of {@link EditingSessionProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<EditingSessionProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setSessionId(String value) {
      copyOnWrite();
      instance.sessionId_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new EditingSessionProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0008",
            new Object[] {"sessionId_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<EditingSessionProto> result = parser;
        if (result == null) {
          synchronized (EditingSessionProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(EditingSessionProto.class, DEFAULT_INSTANCE);
  }
}
