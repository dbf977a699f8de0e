package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A highlighted render: field 1 its width, 2 its density, 3 what to highlight ({@link zzafu}).
 */
public final class zzafx extends GeneratedMessageLite<zzafx, zzafx.Builder>
    implements MessageLiteOrBuilder {
  static final zzafx DEFAULT_INSTANCE = new zzafx();
  private static volatile Parser<zzafx> parser;

  private Int32Value width_;
  private Int32Value density_;
  private zzafu request_;

  private zzafx() {}

  public static zzafx getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder zza() {
    return DEFAULT_INSTANCE.createBuilder();
  }


  /** Builder of {@link zzafx}. */
  public static final class Builder extends GeneratedMessageLite.Builder<zzafx, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder zzb(Int32Value value) {
      copyOnWrite();
      instance.width_ = value;
      return this;
    }

    public Builder zzb(Int32Value.Builder value) {
      return zzb(value.build());
    }

    public Builder zza(Int32Value value) {
      copyOnWrite();
      instance.density_ = value;
      return this;
    }

    public Builder zza(Int32Value.Builder value) {
      return zza(value.build());
    }

    public Builder zzc(zzafu value) {
      copyOnWrite();
      instance.request_ = value;
      return this;
    }

    public Builder zzc(zzafu.Builder value) {
      return zzc(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new zzafx();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0009\u0002\u0009\u0003\u0009",
            new Object[] {"width_", "density_", "request_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<zzafx> result = parser;
        if (result == null) {
          synchronized (zzafx.class) {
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
    GeneratedMessageLite.registerDefaultInstance(zzafx.class, DEFAULT_INSTANCE);
  }
}
