package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;

/**
 * The abort of an editing session, discarding its changes: field 1 the session token.
 */
public final class AbortSessionRequest extends GeneratedMessageLite<AbortSessionRequest, AbortSessionRequest.Builder>
    implements MessageLiteOrBuilder {
  static final AbortSessionRequest DEFAULT_INSTANCE = new AbortSessionRequest();
  private static volatile Parser<AbortSessionRequest> parser;

  private StringValue sessionToken_;

  private AbortSessionRequest() {}

  public static AbortSessionRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder zza() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public StringValue getSessionToken() {
    return sessionToken_ == null ? StringValue.getDefaultInstance() : sessionToken_;
  }

  /** Builder of {@link AbortSessionRequest}. */
  public static final class Builder extends GeneratedMessageLite.Builder<AbortSessionRequest, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder zza(StringValue value) {
      copyOnWrite();
      instance.sessionToken_ = value;
      return this;
    }

    public Builder zza(StringValue.Builder value) {
      return zza(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new AbortSessionRequest();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0009",
            new Object[] {"sessionToken_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<AbortSessionRequest> result = parser;
        if (result == null) {
          synchronized (AbortSessionRequest.class) {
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
    GeneratedMessageLite.registerDefaultInstance(AbortSessionRequest.class, DEFAULT_INSTANCE);
  }
}
