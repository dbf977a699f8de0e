package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A complication slot's bounds in a {@link ComplicationStateProto}: fields 1 left, 2 top, 3 right,
 * 4 bottom.
 */
public final class ComplicationBoundsProto
    extends GeneratedMessageLite<ComplicationBoundsProto, ComplicationBoundsProto.Builder>
    implements MessageLiteOrBuilder {
  static final ComplicationBoundsProto DEFAULT_INSTANCE = new ComplicationBoundsProto();
  private static volatile Parser<ComplicationBoundsProto> parser;

  private int bitField0_;
  private IntValueMessage left_;
  private IntValueMessage top_;
  private IntValueMessage right_;
  private IntValueMessage bottom_;

  private ComplicationBoundsProto() {}

  public static ComplicationBoundsProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static IntValueMessage orDefault(IntValueMessage value) {
    return value == null ? IntValueMessage.DEFAULT_INSTANCE : value;
  }

  public IntValueMessage zzc() {
    return orDefault(bottom_);
  }

  public IntValueMessage zzd() {
    return orDefault(left_);
  }

  public IntValueMessage zze() {
    return orDefault(right_);
  }

  public IntValueMessage zzf() {
    return orDefault(top_);
  }

  /** Builder of {@link ComplicationBoundsProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<ComplicationBoundsProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ComplicationBoundsProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000"
                + "\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003",
            new Object[] {"bitField0_", "left_", "top_", "right_", "bottom_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ComplicationBoundsProto> result = parser;
        if (result == null) {
          synchronized (ComplicationBoundsProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ComplicationBoundsProto.class, DEFAULT_INSTANCE);
  }
}
