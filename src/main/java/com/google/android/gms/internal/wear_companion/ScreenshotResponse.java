package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The reply to a screenshot request: field 1 its status ({@link ScreenshotStatus}), 2 the encoded image.
 */
public final class ScreenshotResponse extends GeneratedMessageLite<ScreenshotResponse, ScreenshotResponse.Builder>
    implements MessageLiteOrBuilder {
  static final ScreenshotResponse DEFAULT_INSTANCE = new ScreenshotResponse();
  private static volatile Parser<ScreenshotResponse> parser;

  private int status_;
  private ByteString image_ = ByteString.EMPTY;

  private ScreenshotResponse() {}

  public static ScreenshotResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public int zzd() {
    return status_;
  }

  public ByteString zzc() {
    return image_;
  }

  /** Builder of {@link ScreenshotResponse}. */
  public static final class Builder extends GeneratedMessageLite.Builder<ScreenshotResponse, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setStatus(int value) {
      copyOnWrite();
      instance.status_ = value;
      return this;
    }

    public Builder setImage(ByteString value) {
      copyOnWrite();
      instance.image_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ScreenshotResponse();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\n",
            new Object[] {"status_", "image_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ScreenshotResponse> result = parser;
        if (result == null) {
          synchronized (ScreenshotResponse.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ScreenshotResponse.class, DEFAULT_INSTANCE);
  }
}
