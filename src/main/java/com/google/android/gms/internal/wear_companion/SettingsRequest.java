package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Extra render settings of a screenshot: field 1 a highlight ({@link zzafx}).
 */
public final class SettingsRequest extends GeneratedMessageLite<SettingsRequest, SettingsRequest.Builder>
    implements MessageLiteOrBuilder {
  static final SettingsRequest DEFAULT_INSTANCE = new SettingsRequest();
  private static volatile Parser<SettingsRequest> parser;

  private zzafx highlight_;

  private SettingsRequest() {}

  public static SettingsRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder zza() {
    return DEFAULT_INSTANCE.createBuilder();
  }


  /** Builder of {@link SettingsRequest}. */
  public static final class Builder extends GeneratedMessageLite.Builder<SettingsRequest, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder zzb(zzafx value) {
      copyOnWrite();
      instance.highlight_ = value;
      return this;
    }

    public Builder zzb(zzafx.Builder value) {
      return zzb(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new SettingsRequest();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0009",
            new Object[] {"highlight_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<SettingsRequest> result = parser;
        if (result == null) {
          synchronized (SettingsRequest.class) {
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
    GeneratedMessageLite.registerDefaultInstance(SettingsRequest.class, DEFAULT_INSTANCE);
  }
}
