package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;

/**
 * The end of an editing session, saving it: field 1 the session token, 2 the edited face ({@link zzahm}).
 */
public final class EndSessionRequest extends GeneratedMessageLite<EndSessionRequest, EndSessionRequest.Builder>
    implements MessageLiteOrBuilder {
  static final EndSessionRequest DEFAULT_INSTANCE = new EndSessionRequest();
  private static volatile Parser<EndSessionRequest> parser;

  private StringValue sessionToken_;
  private zzahm watchFace_;

  private EndSessionRequest() {}

  public static EndSessionRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder zza() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public StringValue getSessionToken() {
    return sessionToken_ == null ? StringValue.getDefaultInstance() : sessionToken_;
  }

  public zzahm getWatchFace() {
    return watchFace_ == null ? zzahm.getDefaultInstance() : watchFace_;
  }

  /** Builder of {@link EndSessionRequest}. */
  public static final class Builder extends GeneratedMessageLite.Builder<EndSessionRequest, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder zzb(StringValue value) {
      copyOnWrite();
      instance.sessionToken_ = value;
      return this;
    }

    public Builder zzb(StringValue.Builder value) {
      return zzb(value.build());
    }

    public Builder zza(zzahm value) {
      copyOnWrite();
      instance.watchFace_ = value;
      return this;
    }

    public Builder zza(zzahm.Builder value) {
      return zza(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new EndSessionRequest();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\u0009",
            new Object[] {"sessionToken_", "watchFace_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<EndSessionRequest> result = parser;
        if (result == null) {
          synchronized (EndSessionRequest.class) {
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
    GeneratedMessageLite.registerDefaultInstance(EndSessionRequest.class, DEFAULT_INSTANCE);
  }
}
