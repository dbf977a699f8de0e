package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;
import java.util.List;

/**
 * The edited face that an end request saves: field 1 its favorite id, 2 its flattened component
 * name, 3 its user style, 4 its complications ({@link zzgs}), 5 its preview image.
 */
public final class zzahm extends GeneratedMessageLite<zzahm, zzahm.Builder>
    implements MessageLiteOrBuilder {
  static final zzahm DEFAULT_INSTANCE = new zzahm();
  private static volatile Parser<zzahm> parser;

  private Int32Value favoriteId_;
  private StringValue component_;
  private UserStyleProto style_;
  private Internal.ProtobufList<zzgs> complications_ = emptyProtobufList();
  private ByteString preview_ = ByteString.EMPTY;

  private zzahm() {}

  public static zzahm getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder zza() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public Int32Value getFavoriteId() {
    return favoriteId_ == null ? Int32Value.getDefaultInstance() : favoriteId_;
  }

  public StringValue getComponent() {
    return component_ == null ? StringValue.getDefaultInstance() : component_;
  }

  public UserStyleProto getStyle() {
    return style_ == null ? UserStyleProto.getDefaultInstance() : style_;
  }

  public List<zzgs> getComplicationsList() {
    return complications_;
  }

  public ByteString getPreview() {
    return preview_;
  }

  /** Builder of {@link zzahm}. */
  public static final class Builder extends GeneratedMessageLite.Builder<zzahm, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder zzc(Int32Value value) {
      copyOnWrite();
      instance.favoriteId_ = value;
      return this;
    }

    public Builder zzc(Int32Value.Builder value) {
      return zzc(value.build());
    }

    public Builder zzb(StringValue value) {
      copyOnWrite();
      instance.component_ = value;
      return this;
    }

    public Builder zzb(StringValue.Builder value) {
      return zzb(value.build());
    }

    public Builder zze(UserStyleProto value) {
      copyOnWrite();
      instance.style_ = value;
      return this;
    }

    public Builder zze(UserStyleProto.Builder value) {
      return zze(value.build());
    }

    public Builder zza(Iterable<? extends zzgs> values) {
      copyOnWrite();
      if (!instance.complications_.isModifiable()) {
        instance.complications_ = mutableCopy(instance.complications_);
      }
      for (zzgs value : values) {
        instance.complications_.add(value);
      }
      return this;
    }

    public Builder zzd(ByteString value) {
      copyOnWrite();
      instance.preview_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new zzahm();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0009\u0002\u0009\u0003\u0009\u0004\u001b\u0005\n",
            new Object[] {"favoriteId_", "component_", "style_", "complications_", zzgs.class, "preview_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<zzahm> result = parser;
        if (result == null) {
          synchronized (zzahm.class) {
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
    GeneratedMessageLite.registerDefaultInstance(zzahm.class, DEFAULT_INSTANCE);
  }
}
