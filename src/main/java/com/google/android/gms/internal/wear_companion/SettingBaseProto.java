package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;

/**
 * What every style setting has: field 1 its id, 2 display name, 3 description, 4 icon (encoded
 * image), 5 the index of its default option.
 */
public final class SettingBaseProto extends GeneratedMessageLite<SettingBaseProto, SettingBaseProto.Builder>
    implements MessageLiteOrBuilder {
  static final SettingBaseProto DEFAULT_INSTANCE = new SettingBaseProto();
  private static volatile Parser<SettingBaseProto> parser;

  private StringValue id_;
  private StringValue displayName_;
  private StringValue description_;
  private ByteString icon_ = ByteString.EMPTY;
  private Int32Value defaultOptionIndex_;

  private SettingBaseProto() {}

  public static SettingBaseProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public StringValue getId() {
    return id_ == null ? StringValue.getDefaultInstance() : id_;
  }

  public StringValue getDisplayName() {
    return displayName_ == null ? StringValue.getDefaultInstance() : displayName_;
  }

  public StringValue getDescription() {
    return description_ == null ? StringValue.getDefaultInstance() : description_;
  }

  public ByteString getIcon() {
    return icon_;
  }

  public Int32Value getDefaultOptionIndex() {
    return defaultOptionIndex_ == null ? Int32Value.getDefaultInstance() : defaultOptionIndex_;
  }

  /** Builder of {@link SettingBaseProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<SettingBaseProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setId(StringValue value) {
      copyOnWrite();
      instance.id_ = value;
      return this;
    }

    public Builder setId(StringValue.Builder value) {
      return setId(value.build());
    }

    public Builder setDisplayName(StringValue value) {
      copyOnWrite();
      instance.displayName_ = value;
      return this;
    }

    public Builder setDisplayName(StringValue.Builder value) {
      return setDisplayName(value.build());
    }

    public Builder setDescription(StringValue value) {
      copyOnWrite();
      instance.description_ = value;
      return this;
    }

    public Builder setDescription(StringValue.Builder value) {
      return setDescription(value.build());
    }

    public Builder setIcon(ByteString value) {
      copyOnWrite();
      instance.icon_ = value;
      return this;
    }

    public Builder setDefaultOptionIndex(Int32Value value) {
      copyOnWrite();
      instance.defaultOptionIndex_ = value;
      return this;
    }

    public Builder setDefaultOptionIndex(Int32Value.Builder value) {
      return setDefaultOptionIndex(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new SettingBaseProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0009\u0002\u0009\u0003\u0009\u0004\n\u0005\u0009",
            new Object[] {"id_", "displayName_", "description_", "icon_", "defaultOptionIndex_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<SettingBaseProto> result = parser;
        if (result == null) {
          synchronized (SettingBaseProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(SettingBaseProto.class, DEFAULT_INSTANCE);
  }
}
