package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The metadata of an editing session that the watch sends: field 1 the face's user style schema,
 * 2 its complication states ({@link zzaka}), 3 the most complications it shows.
 */
public final class SessionMetadata extends GeneratedMessageLite<SessionMetadata, SessionMetadata.Builder>
    implements MessageLiteOrBuilder {
  static final SessionMetadata DEFAULT_INSTANCE = new SessionMetadata();
  private static volatile Parser<SessionMetadata> parser;

  private StyleSchema styleSchema_;
  private zzaka complicationStates_;
  private Int32Value maxComplications_;

  private SessionMetadata() {}

  public static SessionMetadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public StyleSchema zze() {
    return styleSchema_ == null ? StyleSchema.getDefaultInstance() : styleSchema_;
  }

  public boolean zzh() {
    return styleSchema_ != null;
  }

  public zzaka zzd() {
    return complicationStates_ == null ? zzaka.getDefaultInstance() : complicationStates_;
  }

  public boolean zzf() {
    return complicationStates_ != null;
  }

  public boolean zzg() {
    return maxComplications_ != null;
  }
  /** The most complications the face shows. */
  public int zza() {
    return maxComplications_ == null ? 0 : maxComplications_.getValue();
  }

  /** Builder of {@link SessionMetadata}. */
  public static final class Builder extends GeneratedMessageLite.Builder<SessionMetadata, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setStyleSchema(StyleSchema value) {
      copyOnWrite();
      instance.styleSchema_ = value;
      return this;
    }

    public Builder setStyleSchema(StyleSchema.Builder value) {
      return setStyleSchema(value.build());
    }

    public Builder setComplicationStates(zzaka value) {
      copyOnWrite();
      instance.complicationStates_ = value;
      return this;
    }

    public Builder setComplicationStates(zzaka.Builder value) {
      return setComplicationStates(value.build());
    }

    public Builder setMaxComplications(Int32Value value) {
      copyOnWrite();
      instance.maxComplications_ = value;
      return this;
    }

    public Builder setMaxComplications(Int32Value.Builder value) {
      return setMaxComplications(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new SessionMetadata();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0009\u0002\u0009\u0003\u0009",
            new Object[] {"styleSchema_", "complicationStates_", "maxComplications_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<SessionMetadata> result = parser;
        if (result == null) {
          synchronized (SessionMetadata.class) {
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
    GeneratedMessageLite.registerDefaultInstance(SessionMetadata.class, DEFAULT_INSTANCE);
  }
}
