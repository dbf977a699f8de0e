package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;

/**
 * One complication of a face: field 1 its slot id, 2 its type (the index of ComplicationType),
 * 3 the flattened component name of its provider.
 */
public final class zzgs extends GeneratedMessageLite<zzgs, zzgs.Builder>
    implements MessageLiteOrBuilder {
  static final zzgs DEFAULT_INSTANCE = new zzgs();
  private static volatile Parser<zzgs> parser;

  private Int32Value slotId_;
  private Int32Value type_;
  private StringValue provider_;

  private zzgs() {}

  public static zzgs getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder zza() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static zzgs parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public Int32Value zzd() {
    return slotId_ == null ? Int32Value.getDefaultInstance() : slotId_;
  }

  public Int32Value zzc() {
    return type_ == null ? Int32Value.getDefaultInstance() : type_;
  }

  public StringValue zze() {
    return provider_ == null ? StringValue.getDefaultInstance() : provider_;
  }

  /** Builder of {@link zzgs}. */
  public static final class Builder extends GeneratedMessageLite.Builder<zzgs, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder zzc(Int32Value value) {
      copyOnWrite();
      instance.slotId_ = value;
      return this;
    }

    public Builder zzc(Int32Value.Builder value) {
      return zzc(value.build());
    }

    public Builder zza(Int32Value value) {
      copyOnWrite();
      instance.type_ = value;
      return this;
    }

    public Builder zza(Int32Value.Builder value) {
      return zza(value.build());
    }

    public Builder zzb(StringValue value) {
      copyOnWrite();
      instance.provider_ = value;
      return this;
    }

    public Builder zzb(StringValue.Builder value) {
      return zzb(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new zzgs();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0009\u0002\u0009\u0003\u0009",
            new Object[] {"slotId_", "type_", "provider_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<zzgs> result = parser;
        if (result == null) {
          synchronized (zzgs.class) {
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
    GeneratedMessageLite.registerDefaultInstance(zzgs.class, DEFAULT_INSTANCE);
  }
}
