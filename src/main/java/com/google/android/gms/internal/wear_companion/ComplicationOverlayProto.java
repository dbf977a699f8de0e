package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.BoolValue;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A slot that a complications option turns on or off: field 1 its slot id, 2 whether it is enabled.
 */
public final class ComplicationOverlayProto extends GeneratedMessageLite<ComplicationOverlayProto, ComplicationOverlayProto.Builder>
    implements MessageLiteOrBuilder {
  static final ComplicationOverlayProto DEFAULT_INSTANCE = new ComplicationOverlayProto();
  private static volatile Parser<ComplicationOverlayProto> parser;

  private Int32Value slotId_;
  private BoolValue enabled_;

  private ComplicationOverlayProto() {}

  public static ComplicationOverlayProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public Int32Value getSlotId() {
    return slotId_ == null ? Int32Value.getDefaultInstance() : slotId_;
  }

  public BoolValue getEnabled() {
    return enabled_ == null ? BoolValue.getDefaultInstance() : enabled_;
  }

  /** Builder of {@link ComplicationOverlayProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<ComplicationOverlayProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setSlotId(Int32Value value) {
      copyOnWrite();
      instance.slotId_ = value;
      return this;
    }

    public Builder setSlotId(Int32Value.Builder value) {
      return setSlotId(value.build());
    }

    public Builder setEnabled(BoolValue value) {
      copyOnWrite();
      instance.enabled_ = value;
      return this;
    }

    public Builder setEnabled(BoolValue.Builder value) {
      return setEnabled(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ComplicationOverlayProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\u0009",
            new Object[] {"slotId_", "enabled_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ComplicationOverlayProto> result = parser;
        if (result == null) {
          synchronized (ComplicationOverlayProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ComplicationOverlayProto.class, DEFAULT_INSTANCE);
  }
}
