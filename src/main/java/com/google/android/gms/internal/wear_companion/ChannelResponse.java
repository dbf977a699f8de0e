package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The watch's reply to a request: field 1 to a start ({@link StartSessionResponse}), 2 to an end or
 * abort ({@link EndSessionResponse}), 3 to a screenshot request ({@link ScreenshotResponse}).
 */
public final class ChannelResponse extends GeneratedMessageLite<ChannelResponse, ChannelResponse.Builder>
    implements MessageLiteOrBuilder {
  static final ChannelResponse DEFAULT_INSTANCE = new ChannelResponse();
  private static volatile Parser<ChannelResponse> parser;

  private StartSessionResponse startSession_;
  private EndSessionResponse endSession_;
  private ScreenshotResponse screenshot_;

  private ChannelResponse() {}

  public static ChannelResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public StartSessionResponse zze() {
    return startSession_ == null ? StartSessionResponse.getDefaultInstance() : startSession_;
  }

  public StartSessionResponse getStartSession() {
    return startSession_ == null ? StartSessionResponse.getDefaultInstance() : startSession_;
  }

  public boolean hasStartSession() {
    return startSession_ != null;
  }

  public EndSessionResponse zzd() {
    return endSession_ == null ? EndSessionResponse.getDefaultInstance() : endSession_;
  }

  public EndSessionResponse getEndSession() {
    return endSession_ == null ? EndSessionResponse.getDefaultInstance() : endSession_;
  }

  public boolean hasEndSession() {
    return endSession_ != null;
  }

  public ScreenshotResponse zzc() {
    return screenshot_ == null ? ScreenshotResponse.getDefaultInstance() : screenshot_;
  }

  public ScreenshotResponse getScreenshot() {
    return screenshot_ == null ? ScreenshotResponse.getDefaultInstance() : screenshot_;
  }

  public boolean hasScreenshot() {
    return screenshot_ != null;
  }

  /** Builder of {@link ChannelResponse}. */
  public static final class Builder extends GeneratedMessageLite.Builder<ChannelResponse, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setStartSession(StartSessionResponse value) {
      copyOnWrite();
      instance.startSession_ = value;
      return this;
    }

    public Builder setStartSession(StartSessionResponse.Builder value) {
      return setStartSession(value.build());
    }

    public Builder setEndSession(EndSessionResponse value) {
      copyOnWrite();
      instance.endSession_ = value;
      return this;
    }

    public Builder setEndSession(EndSessionResponse.Builder value) {
      return setEndSession(value.build());
    }

    public Builder setScreenshot(ScreenshotResponse value) {
      copyOnWrite();
      instance.screenshot_ = value;
      return this;
    }

    public Builder setScreenshot(ScreenshotResponse.Builder value) {
      return setScreenshot(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ChannelResponse();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0009\u0002\u0009\u0003\u0009",
            new Object[] {"startSession_", "endSession_", "screenshot_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ChannelResponse> result = parser;
        if (result == null) {
          synchronized (ChannelResponse.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ChannelResponse.class, DEFAULT_INSTANCE);
  }
}
