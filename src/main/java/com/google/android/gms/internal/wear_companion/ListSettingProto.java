package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * A list style setting: field 1 its base, 2 its options, 3 its default option.
 */
public final class ListSettingProto extends GeneratedMessageLite<ListSettingProto, ListSettingProto.Builder>
    implements MessageLiteOrBuilder {
  static final ListSettingProto DEFAULT_INSTANCE = new ListSettingProto();
  private static volatile Parser<ListSettingProto> parser;

  private SettingBaseProto base_;
  private Internal.ProtobufList<ListOptionProto> options_ = emptyProtobufList();
  private ListOptionProto defaultOption_;

  private ListSettingProto() {}

  public static ListSettingProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public SettingBaseProto getBase() {
    return base_ == null ? SettingBaseProto.getDefaultInstance() : base_;
  }

  public List<ListOptionProto> getOptionsList() {
    return options_;
  }

  public ListOptionProto getDefaultOption() {
    return defaultOption_ == null ? ListOptionProto.getDefaultInstance() : defaultOption_;
  }

  /** Builder of {@link ListSettingProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<ListSettingProto, Builder> {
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

    public Builder addAllOptions(Iterable<? extends ListOptionProto> values) {
      copyOnWrite();
      if (!instance.options_.isModifiable()) {
        instance.options_ = mutableCopy(instance.options_);
      }
      for (ListOptionProto value : values) {
        instance.options_.add(value);
      }
      return this;
    }

    public Builder setDefaultOption(ListOptionProto value) {
      copyOnWrite();
      instance.defaultOption_ = value;
      return this;
    }

    public Builder setDefaultOption(ListOptionProto.Builder value) {
      return setDefaultOption(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ListSettingProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0009\u0002\u001b\u0003\u0009",
            new Object[] {"base_", "options_", ListOptionProto.class, "defaultOption_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ListSettingProto> result = parser;
        if (result == null) {
          synchronized (ListSettingProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ListSettingProto.class, DEFAULT_INSTANCE);
  }
}
