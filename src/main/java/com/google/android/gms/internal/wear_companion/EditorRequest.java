package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * An editing request from the phone: field 1 start a session ({@link StartSessionRequest}), 2 end it and save
 * ({@link EndSessionRequest}), 3 abort it ({@link AbortSessionRequest}), 4 render a screenshot ({@link zzahu}).
 */
public final class EditorRequest extends GeneratedMessageLite<EditorRequest, EditorRequest.Builder>
    implements MessageLiteOrBuilder {
  static final EditorRequest DEFAULT_INSTANCE = new EditorRequest();
  private static volatile Parser<EditorRequest> parser;

  private StartSessionRequest start_;
  private EndSessionRequest end_;
  private AbortSessionRequest abort_;
  private zzahu screenshot_;

  private EditorRequest() {}

  public static EditorRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder zza() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public StartSessionRequest getStart() {
    return start_ == null ? StartSessionRequest.getDefaultInstance() : start_;
  }

  public boolean hasStart() {
    return start_ != null;
  }

  public EndSessionRequest getEnd() {
    return end_ == null ? EndSessionRequest.getDefaultInstance() : end_;
  }

  public boolean hasEnd() {
    return end_ != null;
  }

  public AbortSessionRequest getAbort() {
    return abort_ == null ? AbortSessionRequest.getDefaultInstance() : abort_;
  }

  public boolean hasAbort() {
    return abort_ != null;
  }

  public zzahu getScreenshot() {
    return screenshot_ == null ? zzahu.getDefaultInstance() : screenshot_;
  }

  public boolean hasScreenshot() {
    return screenshot_ != null;
  }

  /** Builder of {@link EditorRequest}. */
  public static final class Builder extends GeneratedMessageLite.Builder<EditorRequest, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder zzc(StartSessionRequest value) {
      copyOnWrite();
      instance.start_ = value;
      return this;
    }

    public Builder zzc(StartSessionRequest.Builder value) {
      return zzc(value.build());
    }

    public Builder zzb(EndSessionRequest value) {
      copyOnWrite();
      instance.end_ = value;
      return this;
    }

    public Builder zzb(EndSessionRequest.Builder value) {
      return zzb(value.build());
    }

    public Builder zza(AbortSessionRequest value) {
      copyOnWrite();
      instance.abort_ = value;
      return this;
    }

    public Builder zza(AbortSessionRequest.Builder value) {
      return zza(value.build());
    }

    public Builder zzd(zzahu value) {
      copyOnWrite();
      instance.screenshot_ = value;
      return this;
    }

    public Builder zzd(zzahu.Builder value) {
      return zzd(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new EditorRequest();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0009\u0002\u0009\u0003\u0009\u0004\u0009",
            new Object[] {"start_", "end_", "abort_", "screenshot_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<EditorRequest> result = parser;
        if (result == null) {
          synchronized (EditorRequest.class) {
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
    GeneratedMessageLite.registerDefaultInstance(EditorRequest.class, DEFAULT_INSTANCE);
  }
}
