package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.DoubleValue;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * A double range style setting: field 1 its base, 2 its options, 3 minimum, 4 maximum, 5 default value.
 */
public final class DoubleRangeSettingProto extends GeneratedMessageLite<DoubleRangeSettingProto, DoubleRangeSettingProto.Builder>
    implements MessageLiteOrBuilder {
  static final DoubleRangeSettingProto DEFAULT_INSTANCE = new DoubleRangeSettingProto();
  private static volatile Parser<DoubleRangeSettingProto> parser;

  private SettingBaseProto base_;
  private Internal.ProtobufList<DoubleOptionProto> options_ = emptyProtobufList();
  private DoubleValue minimumValue_;
  private DoubleValue maximumValue_;
  private DoubleValue defaultValue_;

  private DoubleRangeSettingProto() {}

  public static DoubleRangeSettingProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public SettingBaseProto getBase() {
    return base_ == null ? SettingBaseProto.getDefaultInstance() : base_;
  }

  public List<DoubleOptionProto> getOptionsList() {
    return options_;
  }

  public DoubleValue getMinimumValue() {
    return minimumValue_ == null ? DoubleValue.getDefaultInstance() : minimumValue_;
  }

  public DoubleValue getMaximumValue() {
    return maximumValue_ == null ? DoubleValue.getDefaultInstance() : maximumValue_;
  }

  public DoubleValue getDefaultValue() {
    return defaultValue_ == null ? DoubleValue.getDefaultInstance() : defaultValue_;
  }

  /** Builder of {@link DoubleRangeSettingProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<DoubleRangeSettingProto, Builder> {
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

    public Builder addAllOptions(Iterable<? extends DoubleOptionProto> values) {
      copyOnWrite();
      if (!instance.options_.isModifiable()) {
        instance.options_ = mutableCopy(instance.options_);
      }
      for (DoubleOptionProto value : values) {
        instance.options_.add(value);
      }
      return this;
    }

    public Builder setMinimumValue(DoubleValue value) {
      copyOnWrite();
      instance.minimumValue_ = value;
      return this;
    }

    public Builder setMinimumValue(DoubleValue.Builder value) {
      return setMinimumValue(value.build());
    }

    public Builder setMaximumValue(DoubleValue value) {
      copyOnWrite();
      instance.maximumValue_ = value;
      return this;
    }

    public Builder setMaximumValue(DoubleValue.Builder value) {
      return setMaximumValue(value.build());
    }

    public Builder setDefaultValue(DoubleValue value) {
      copyOnWrite();
      instance.defaultValue_ = value;
      return this;
    }

    public Builder setDefaultValue(DoubleValue.Builder value) {
      return setDefaultValue(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DoubleRangeSettingProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0009\u0002\u001b\u0003\u0009\u0004\u0009\u0005\u0009",
            new Object[] {"base_", "options_", DoubleOptionProto.class, "minimumValue_", "maximumValue_", "defaultValue_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<DoubleRangeSettingProto> result = parser;
        if (result == null) {
          synchronized (DoubleRangeSettingProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(DoubleRangeSettingProto.class, DEFAULT_INSTANCE);
  }
}
