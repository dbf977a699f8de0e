package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * A custom value style setting: field 1 its base, 2 its options.
 */
public final class CustomValueSettingProto extends GeneratedMessageLite<CustomValueSettingProto, CustomValueSettingProto.Builder>
    implements MessageLiteOrBuilder {
  static final CustomValueSettingProto DEFAULT_INSTANCE = new CustomValueSettingProto();
  private static volatile Parser<CustomValueSettingProto> parser;

  private SettingBaseProto base_;
  private Internal.ProtobufList<CustomValueOptionProto> options_ = emptyProtobufList();

  private CustomValueSettingProto() {}

  public static CustomValueSettingProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public SettingBaseProto getBase() {
    return base_ == null ? SettingBaseProto.getDefaultInstance() : base_;
  }

  public List<CustomValueOptionProto> getOptionsList() {
    return options_;
  }

  /** Builder of {@link CustomValueSettingProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<CustomValueSettingProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setBase(SettingBaseProto value) {
      copyOnWrite();
      instance.base_ = value;
      return this;
    }

    public Builder setBase(SettingBaseProto.Builder value) {
      return setBase(value.build());
    }

    public Builder addAllOptions(Iterable<? extends CustomValueOptionProto> values) {
      copyOnWrite();
      if (!instance.options_.isModifiable()) {
        instance.options_ = mutableCopy(instance.options_);
      }
      for (CustomValueOptionProto value : values) {
        instance.options_.add(value);
      }
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new CustomValueSettingProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0009\u0002\u001b",
            new Object[] {"base_", "options_", CustomValueOptionProto.class});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<CustomValueSettingProto> result = parser;
        if (result == null) {
          synchronized (CustomValueSettingProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(CustomValueSettingProto.class, DEFAULT_INSTANCE);
  }
}
