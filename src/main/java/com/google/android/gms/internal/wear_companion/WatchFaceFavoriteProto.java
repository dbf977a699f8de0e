package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;

import java.util.List;

/**
 * One of the watch's favorite watch faces, as the watch writes it to a favorites data item: its
 * id, component, style, complications, preview asset and instance id (field numbers chosen here, README "watch-side names").
 */
public final class WatchFaceFavoriteProto extends GeneratedMessageLite<WatchFaceFavoriteProto, WatchFaceFavoriteProto.Builder>
    implements MessageLiteOrBuilder {
  static final WatchFaceFavoriteProto DEFAULT_INSTANCE = new WatchFaceFavoriteProto();
  private static volatile Parser<WatchFaceFavoriteProto> parser;

  private FavoriteIdProto favorite_;
  private StringValue componentName_;
  private UserStyleProto style_;
  private Internal.ProtobufList<ByteString> complicationInfos_ = emptyProtobufList();
  private AssetKeyProto asset_;
  private StringValue instanceId_;

  private WatchFaceFavoriteProto() {}

  public static WatchFaceFavoriteProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static WatchFaceFavoriteProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public boolean hasFavorite() {
    return favorite_ != null;
  }

  public FavoriteIdProto getFavorite() {
    return favorite_ == null ? FavoriteIdProto.getDefaultInstance() : favorite_;
  }

  public boolean hasComponentName() {
    return componentName_ != null;
  }

  public StringValue getComponentName() {
    return componentName_ == null ? StringValue.getDefaultInstance() : componentName_;
  }

  public boolean hasStyle() {
    return style_ != null;
  }

  public UserStyleProto getStyle() {
    return style_ == null ? UserStyleProto.getDefaultInstance() : style_;
  }

  public List<ByteString> getComplicationInfosList() {
    return complicationInfos_;
  }

  public boolean hasAsset() {
    return asset_ != null;
  }

  public AssetKeyProto getAsset() {
    return asset_ == null ? AssetKeyProto.getDefaultInstance() : asset_;
  }

  public boolean hasInstanceId() {
    return instanceId_ != null;
  }

  public StringValue getInstanceId() {
    return instanceId_ == null ? StringValue.getDefaultInstance() : instanceId_;
  }

  /** Builder of {@link WatchFaceFavoriteProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<WatchFaceFavoriteProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setFavorite(FavoriteIdProto value) {
      copyOnWrite();
      instance.favorite_ = value;
      return this;
    }

    public Builder setComponentName(StringValue value) {
      copyOnWrite();
      instance.componentName_ = value;
      return this;
    }

    public Builder setStyle(UserStyleProto value) {
      copyOnWrite();
      instance.style_ = value;
      return this;
    }

    public Builder setComplicationInfosList(Iterable<? extends ByteString> values) {
      copyOnWrite();
      instance.complicationInfos_ = emptyProtobufList();
      instance.complicationInfos_ = mutableCopy(instance.complicationInfos_);
      for (ByteString value : values) {
        instance.complicationInfos_.add(value);
      }
      return this;
    }

    public Builder setAsset(AssetKeyProto value) {
      copyOnWrite();
      instance.asset_ = value;
      return this;
    }

    public Builder setInstanceId(StringValue value) {
      copyOnWrite();
      instance.instanceId_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new WatchFaceFavoriteProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0009\u0002\u0009\u0003\u0009\u0004\u001c\u0005\u0009\u0006\u0009", new Object[] {"favorite_", "componentName_", "style_", "complicationInfos_", "asset_", "instanceId_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<WatchFaceFavoriteProto> result = parser;
        if (result == null) {
          synchronized (WatchFaceFavoriteProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(WatchFaceFavoriteProto.class, DEFAULT_INSTANCE);
  }
}
