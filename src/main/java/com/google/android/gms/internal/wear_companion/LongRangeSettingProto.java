package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int64Value;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * A long range style setting: field 1 its base, 2 its options, 3 minimum, 4 maximum, 5 default value.
 */
public final class LongRangeSettingProto extends GeneratedMessageLite<LongRangeSettingProto, LongRangeSettingProto.Builder>
    implements MessageLiteOrBuilder {
  static final LongRangeSettingProto DEFAULT_INSTANCE = new LongRangeSettingProto();
  private static volatile Parser<LongRangeSettingProto> parser;

  private SettingBaseProto base_;
  private Internal.ProtobufList<LongOptionProto> options_ = emptyProtobufList();
  private Int64Value minimumValue_;
  private Int64Value maximumValue_;
  private Int64Value defaultValue_;

  private LongRangeSettingProto() {}

  public static LongRangeSettingProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public SettingBaseProto getBase() {
    return base_ == null ? SettingBaseProto.getDefaultInstance() : base_;
  }

  public List<LongOptionProto> getOptionsList() {
    return options_;
  }

  public Int64Value getMinimumValue() {
    return minimumValue_ == null ? Int64Value.getDefaultInstance() : minimumValue_;
  }

  public Int64Value getMaximumValue() {
    return maximumValue_ == null ? Int64Value.getDefaultInstance() : maximumValue_;
  }

  public Int64Value getDefaultValue() {
    return defaultValue_ == null ? Int64Value.getDefaultInstance() : defaultValue_;
  }

  /** Builder of {@link LongRangeSettingProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<LongRangeSettingProto, Builder> {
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

    public Builder addAllOptions(Iterable<? extends LongOptionProto> values) {
      copyOnWrite();
      if (!instance.options_.isModifiable()) {
        instance.options_ = mutableCopy(instance.options_);
      }
      for (LongOptionProto value : values) {
        instance.options_.add(value);
      }
      return this;
    }

    public Builder setMinimumValue(Int64Value value) {
      copyOnWrite();
      instance.minimumValue_ = value;
      return this;
    }

    public Builder setMinimumValue(Int64Value.Builder value) {
      return setMinimumValue(value.build());
    }

    public Builder setMaximumValue(Int64Value value) {
      copyOnWrite();
      instance.maximumValue_ = value;
      return this;
    }

    public Builder setMaximumValue(Int64Value.Builder value) {
      return setMaximumValue(value.build());
    }

    public Builder setDefaultValue(Int64Value value) {
      copyOnWrite();
      instance.defaultValue_ = value;
      return this;
    }

    public Builder setDefaultValue(Int64Value.Builder value) {
      return setDefaultValue(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new LongRangeSettingProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0009\u0002\u001b\u0003\u0009\u0004\u0009\u0005\u0009",
            new Object[] {"base_", "options_", LongOptionProto.class, "minimumValue_", "maximumValue_", "defaultValue_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<LongRangeSettingProto> result = parser;
        if (result == null) {
          synchronized (LongRangeSettingProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(LongRangeSettingProto.class, DEFAULT_INSTANCE);
  }
}
