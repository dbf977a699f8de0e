package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;


/**
 * One flavor of a watch face, as the watch writes it to a flavor data item; its preview is the
 * item's asset under assetKey (field numbers chosen here, README "watch-side names").
 */
public final class FlavorPayload extends GeneratedMessageLite<FlavorPayload, FlavorPayload.Builder>
    implements MessageLiteOrBuilder {
  static final FlavorPayload DEFAULT_INSTANCE = new FlavorPayload();
  private static volatile Parser<FlavorPayload> parser;

  private String flavorId_ = "";
  private String packageName_ = "";
  private String className_ = "";
  private String assetKey_ = "";

  private FlavorPayload() {}

  public static FlavorPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static FlavorPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public String getFlavorId() {
    return flavorId_;
  }

  public String getPackageName() {
    return packageName_;
  }

  public String getClassName() {
    return className_;
  }

  public String getAssetKey() {
    return assetKey_;
  }

  /** Builder of {@link FlavorPayload}. */
  public static final class Builder extends GeneratedMessageLite.Builder<FlavorPayload, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setFlavorId(String value) {
      copyOnWrite();
      instance.flavorId_ = value;
      return this;
    }

    public Builder setPackageName(String value) {
      copyOnWrite();
      instance.packageName_ = value;
      return this;
    }

    public Builder setClassName(String value) {
      copyOnWrite();
      instance.className_ = value;
      return this;
    }

    public Builder setAssetKey(String value) {
      copyOnWrite();
      instance.assetKey_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new FlavorPayload();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208", new Object[] {"flavorId_", "packageName_", "className_", "assetKey_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<FlavorPayload> result = parser;
        if (result == null) {
          synchronized (FlavorPayload.class) {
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
    GeneratedMessageLite.registerDefaultInstance(FlavorPayload.class, DEFAULT_INSTANCE);
  }
}
