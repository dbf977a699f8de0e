package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A complication slot to highlight: field 1 its slot id.
 */
public final class zzafr extends GeneratedMessageLite<zzafr, zzafr.Builder>
    implements MessageLiteOrBuilder {
  static final zzafr DEFAULT_INSTANCE = new zzafr();
  private static volatile Parser<zzafr> parser;

  private Int32Value slotId_;

  private zzafr() {}

  public static zzafr getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder zza() {
    return DEFAULT_INSTANCE.createBuilder();
  }


  /** Builder of {@link zzafr}. */
  public static final class Builder extends GeneratedMessageLite.Builder<zzafr, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder zza(Int32Value value) {
      copyOnWrite();
      instance.slotId_ = value;
      return this;
    }

    public Builder zza(Int32Value.Builder value) {
      return zza(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new zzafr();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0009",
            new Object[] {"slotId_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<zzafr> result = parser;
        if (result == null) {
          synchronized (zzafr.class) {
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
    GeneratedMessageLite.registerDefaultInstance(zzafr.class, DEFAULT_INSTANCE);
  }
}
