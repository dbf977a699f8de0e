package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;
import java.util.List;

/**
 * A screenshot request: field 1 the session token, 2 the user style to render, 3 the complications,
 * 4 what to highlight ({@link SettingsRequest}), 5 the compression type ({@link PreviewCompression}), 6 the compression quality.
 */
public final class zzahu extends GeneratedMessageLite<zzahu, zzahu.Builder>
    implements MessageLiteOrBuilder {
  static final zzahu DEFAULT_INSTANCE = new zzahu();
  private static volatile Parser<zzahu> parser;

  private StringValue sessionToken_;
  private UserStyleProto userStyle_;
  private Internal.ProtobufList<zzgs> complications_ = emptyProtobufList();
  private SettingsRequest highlight_;
  private int compressionType_;
  private Int32Value compressionQuality_;

  private zzahu() {}

  public static zzahu getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder zza() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public StringValue getSessionToken() {
    return sessionToken_ == null ? StringValue.getDefaultInstance() : sessionToken_;
  }

  public UserStyleProto getUserStyle() {
    return userStyle_ == null ? UserStyleProto.getDefaultInstance() : userStyle_;
  }

  public List<zzgs> getComplicationsList() {
    return complications_;
  }

  public SettingsRequest getHighlight() {
    return highlight_ == null ? SettingsRequest.getDefaultInstance() : highlight_;
  }

  public int getCompressionType() {
    return compressionType_;
  }

  public Int32Value getCompressionQuality() {
    return compressionQuality_ == null ? Int32Value.getDefaultInstance() : compressionQuality_;
  }

  /** Builder of {@link zzahu}. */
  public static final class Builder extends GeneratedMessageLite.Builder<zzahu, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder zzd(StringValue value) {
      copyOnWrite();
      instance.sessionToken_ = value;
      return this;
    }

    public Builder zzd(StringValue.Builder value) {
      return zzd(value.build());
    }

    public Builder zze(UserStyleProto value) {
      copyOnWrite();
      instance.userStyle_ = value;
      return this;
    }

    public Builder zze(UserStyleProto.Builder value) {
      return zze(value.build());
    }

    public Builder zza(Iterable<?> values) {
      copyOnWrite();
      if (!instance.complications_.isModifiable()) {
        instance.complications_ = mutableCopy(instance.complications_);
      }
      for (Object value : values) {
        instance.complications_.add((zzgs) value);
      }
      return this;
    }

    public Builder zzc(SettingsRequest value) {
      copyOnWrite();
      instance.highlight_ = value;
      return this;
    }

    public Builder zzc(SettingsRequest.Builder value) {
      return zzc(value.build());
    }

    public Builder zzf(int value) {
      copyOnWrite();
      instance.compressionType_ = value;
      return this;
    }

    public Builder zzb(Int32Value value) {
      copyOnWrite();
      instance.compressionQuality_ = value;
      return this;
    }

    public Builder zzb(Int32Value.Builder value) {
      return zzb(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new zzahu();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0009\u0002\u0009\u0003\u001b\u0004\u0009\u0005\u0004\u0006\u0009",
            new Object[] {"sessionToken_", "userStyle_", "complications_", zzgs.class, "highlight_", "compressionType_", "compressionQuality_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<zzahu> result = parser;
        if (result == null) {
          synchronized (zzahu.class) {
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
    GeneratedMessageLite.registerDefaultInstance(zzahu.class, DEFAULT_INSTANCE);
  }
}
