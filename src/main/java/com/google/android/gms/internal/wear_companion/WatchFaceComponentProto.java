package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;


/**
 * A watch face's component name, flattened (field numbers chosen here, README "watch-side names").
 */
public final class WatchFaceComponentProto extends GeneratedMessageLite<WatchFaceComponentProto, WatchFaceComponentProto.Builder>
    implements MessageLiteOrBuilder {
  static final WatchFaceComponentProto DEFAULT_INSTANCE = new WatchFaceComponentProto();
  private static volatile Parser<WatchFaceComponentProto> parser;

  private String componentName_ = "";

  private WatchFaceComponentProto() {}

  public static WatchFaceComponentProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static WatchFaceComponentProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public String getComponentName() {
    return componentName_;
  }

  /** Builder of {@link WatchFaceComponentProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<WatchFaceComponentProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setComponentName(String value) {
      copyOnWrite();
      instance.componentName_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new WatchFaceComponentProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[] {"componentName_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<WatchFaceComponentProto> result = parser;
        if (result == null) {
          synchronized (WatchFaceComponentProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(WatchFaceComponentProto.class, DEFAULT_INSTANCE);
  }
}
