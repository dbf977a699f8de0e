package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;

/**
 * A style setting to highlight: field 1 its id.
 */
public final class zzaft extends GeneratedMessageLite<zzaft, zzaft.Builder>
    implements MessageLiteOrBuilder {
  static final zzaft DEFAULT_INSTANCE = new zzaft();
  private static volatile Parser<zzaft> parser;

  private StringValue settingId_;

  private zzaft() {}

  public static zzaft getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder zza() {
    return DEFAULT_INSTANCE.createBuilder();
  }


  /** Builder of {@link zzaft}. */
  public static final class Builder extends GeneratedMessageLite.Builder<zzaft, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder zza(StringValue value) {
      copyOnWrite();
      instance.settingId_ = value;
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
        return new zzaft();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0009",
            new Object[] {"settingId_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<zzaft> result = parser;
        if (result == null) {
          synchronized (zzaft.class) {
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
    GeneratedMessageLite.registerDefaultInstance(zzaft.class, DEFAULT_INSTANCE);
  }
}
