package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;


/**
 * The key of a data item's asset that holds an image (field numbers chosen here, README "watch-side names").
 */
public final class AssetKeyProto extends GeneratedMessageLite<AssetKeyProto, AssetKeyProto.Builder>
    implements MessageLiteOrBuilder {
  static final AssetKeyProto DEFAULT_INSTANCE = new AssetKeyProto();
  private static volatile Parser<AssetKeyProto> parser;

  private String assetKey_ = "";

  private AssetKeyProto() {}

  public static AssetKeyProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static AssetKeyProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public String getAssetKey() {
    return assetKey_;
  }

  /** Builder of {@link AssetKeyProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<AssetKeyProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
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
        return new AssetKeyProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[] {"assetKey_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<AssetKeyProto> result = parser;
        if (result == null) {
          synchronized (AssetKeyProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(AssetKeyProto.class, DEFAULT_INSTANCE);
  }
}
