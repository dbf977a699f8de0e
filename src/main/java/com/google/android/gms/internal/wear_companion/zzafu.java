package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * What a render highlights: field 1 a complication slot ({@link zzafr}), 2 a style setting ({@link zzaft}).
 */
public final class zzafu extends GeneratedMessageLite<zzafu, zzafu.Builder>
    implements MessageLiteOrBuilder {
  static final zzafu DEFAULT_INSTANCE = new zzafu();
  private static volatile Parser<zzafu> parser;

  private zzafr complication_;
  private zzaft style_;

  private zzafu() {}

  public static zzafu getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder zza() {
    return DEFAULT_INSTANCE.createBuilder();
  }


  /** Builder of {@link zzafu}. */
  public static final class Builder extends GeneratedMessageLite.Builder<zzafu, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder zza(zzafr value) {
      copyOnWrite();
      instance.complication_ = value;
      return this;
    }

    public Builder zza(zzafr.Builder value) {
      return zza(value.build());
    }

    public Builder zzb(zzaft value) {
      copyOnWrite();
      instance.style_ = value;
      return this;
    }

    public Builder zzb(zzaft.Builder value) {
      return zzb(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new zzafu();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\u0009",
            new Object[] {"complication_", "style_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<zzafu> result = parser;
        if (result == null) {
          synchronized (zzafu.class) {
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
    GeneratedMessageLite.registerDefaultInstance(zzafu.class, DEFAULT_INSTANCE);
  }
}
