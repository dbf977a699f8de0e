package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

/**
 * One complication slot's state in the editing session's complication states ({@link zzaka}):
 * field 1 the bounds, 2 whether the slot is enabled, 3 whether its provider is fixed, 4 the
 * supported types (indices of ComplicationType).
 */
public final class ComplicationStateProto
    extends GeneratedMessageLite<ComplicationStateProto, ComplicationStateProto.Builder>
    implements MessageLiteOrBuilder {
  static final ComplicationStateProto DEFAULT_INSTANCE = new ComplicationStateProto();
  private static volatile Parser<ComplicationStateProto> parser;

  private int bitField0_;
  private ComplicationBoundsProto bounds_;
  private BoolValueMessage enabled_;
  private BoolValueMessage fixed_;
  private Internal.IntList supportedTypes_ = emptyIntList();

  private ComplicationStateProto() {}

  public static ComplicationStateProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public ComplicationBoundsProto zzc() {
    return bounds_ == null ? ComplicationBoundsProto.getDefaultInstance() : bounds_;
  }

  public BoolValueMessage zzd() {
    return enabled_ == null ? BoolValueMessage.DEFAULT_INSTANCE : enabled_;
  }

  public BoolValueMessage zze() {
    return fixed_ == null ? BoolValueMessage.DEFAULT_INSTANCE : fixed_;
  }

  public List<Integer> zzf() {
    return supportedTypes_;
  }

  /** Builder of {@link ComplicationStateProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<ComplicationStateProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ComplicationStateProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000"
                + "\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u0016",
            new Object[] {"bitField0_", "bounds_", "enabled_", "fixed_", "supportedTypes_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ComplicationStateProto> result = parser;
        if (result == null) {
          synchronized (ComplicationStateProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ComplicationStateProto.class, DEFAULT_INSTANCE);
  }
}
