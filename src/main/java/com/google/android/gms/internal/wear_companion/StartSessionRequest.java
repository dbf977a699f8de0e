package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.BoolValue;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The start of an editing session: field 1 the favorite id of the face to edit, 2 whether the watch
 * sends the session's metadata, 3 and 4 the preview's width and height.
 */
public final class StartSessionRequest extends GeneratedMessageLite<StartSessionRequest, StartSessionRequest.Builder>
    implements MessageLiteOrBuilder {
  static final StartSessionRequest DEFAULT_INSTANCE = new StartSessionRequest();
  private static volatile Parser<StartSessionRequest> parser;

  private Int32Value favoriteId_;
  private BoolValue sendMetadata_;
  private Int32Value previewWidth_;
  private Int32Value previewHeight_;

  private StartSessionRequest() {}

  public static StartSessionRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder zza() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public Int32Value getFavoriteId() {
    return favoriteId_ == null ? Int32Value.getDefaultInstance() : favoriteId_;
  }

  public BoolValue getSendMetadata() {
    return sendMetadata_ == null ? BoolValue.getDefaultInstance() : sendMetadata_;
  }

  public Int32Value getPreviewWidth() {
    return previewWidth_ == null ? Int32Value.getDefaultInstance() : previewWidth_;
  }

  public Int32Value getPreviewHeight() {
    return previewHeight_ == null ? Int32Value.getDefaultInstance() : previewHeight_;
  }

  /** Builder of {@link StartSessionRequest}. */
  public static final class Builder extends GeneratedMessageLite.Builder<StartSessionRequest, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder zzb(Int32Value value) {
      copyOnWrite();
      instance.favoriteId_ = value;
      return this;
    }

    public Builder zzb(Int32Value.Builder value) {
      return zzb(value.build());
    }

    public Builder zza(BoolValue value) {
      copyOnWrite();
      instance.sendMetadata_ = value;
      return this;
    }

    public Builder zza(BoolValue.Builder value) {
      return zza(value.build());
    }

    public Builder zzc(Int32Value value) {
      copyOnWrite();
      instance.previewWidth_ = value;
      return this;
    }

    public Builder zzc(Int32Value.Builder value) {
      return zzc(value.build());
    }

    public Builder zzd(Int32Value value) {
      copyOnWrite();
      instance.previewHeight_ = value;
      return this;
    }

    public Builder zzd(Int32Value.Builder value) {
      return zzd(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new StartSessionRequest();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0009\u0002\u0009\u0003\u0009\u0004\u0009",
            new Object[] {"favoriteId_", "sendMetadata_", "previewWidth_", "previewHeight_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<StartSessionRequest> result = parser;
        if (result == null) {
          synchronized (StartSessionRequest.class) {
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
    GeneratedMessageLite.registerDefaultInstance(StartSessionRequest.class, DEFAULT_INSTANCE);
  }
}
