package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;
import java.util.Map;

/**
 * A watch face's user style: the chosen option of each style setting (field 1, a map from the
 * setting id to the option id's bytes), as a favorite carries it.
 */
public final class UserStyleProto extends GeneratedMessageLite<UserStyleProto, UserStyleProto.Builder>
    implements MessageLiteOrBuilder {
  static final UserStyleProto DEFAULT_INSTANCE = new UserStyleProto();
  private static volatile Parser<UserStyleProto> parser;

  private MapFieldLite<String, ByteString> styleOptions_ = MapFieldLite.emptyMapField();

  private static final class StyleOptionsDefaultEntryHolder {
    static final MapEntryLite<String, ByteString> defaultEntry =
        MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.STRING, "", WireFormat.FieldType.BYTES, ByteString.EMPTY);
  }

  private UserStyleProto() {}

  public static UserStyleProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder zza() {
    return newBuilder();
  }

  /** The chosen option id of each style setting, by setting id. */
  public Map<String, ByteString> getStyleOptionsMap() {
    return Collections.unmodifiableMap(styleOptions_);
  }

  public Map<String, ByteString> zze() {
    return getStyleOptionsMap();
  }

  /** Builder of {@link UserStyleProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<UserStyleProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder putAllStyleOptions(Map<String, ByteString> options) {
      copyOnWrite();
      if (!instance.styleOptions_.isMutable()) {
        instance.styleOptions_ = instance.styleOptions_.mutableCopy();
      }
      instance.styleOptions_.putAll(options);
      return this;
    }

    public Builder zza(Map<String, ByteString> options) {
      return putAllStyleOptions(options);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new UserStyleProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012",
            new Object[] {"styleOptions_", StyleOptionsDefaultEntryHolder.defaultEntry});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<UserStyleProto> result = parser;
        if (result == null) {
          synchronized (UserStyleProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(UserStyleProto.class, DEFAULT_INSTANCE);
  }
}
