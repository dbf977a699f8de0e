package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * A complications style setting: field 1 its base, 2 its options.
 */
public final class ComplicationsSettingProto extends GeneratedMessageLite<ComplicationsSettingProto, ComplicationsSettingProto.Builder>
    implements MessageLiteOrBuilder {
  static final ComplicationsSettingProto DEFAULT_INSTANCE = new ComplicationsSettingProto();
  private static volatile Parser<ComplicationsSettingProto> parser;

  private SettingBaseProto base_;
  private Internal.ProtobufList<ComplicationsOptionProto> options_ = emptyProtobufList();

  private ComplicationsSettingProto() {}

  public static ComplicationsSettingProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public SettingBaseProto getBase() {
    return base_ == null ? SettingBaseProto.getDefaultInstance() : base_;
  }

  public List<ComplicationsOptionProto> getOptionsList() {
    return options_;
  }

  /** Builder of {@link ComplicationsSettingProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<ComplicationsSettingProto, Builder> {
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

    public Builder addAllOptions(Iterable<? extends ComplicationsOptionProto> values) {
      copyOnWrite();
      if (!instance.options_.isModifiable()) {
        instance.options_ = mutableCopy(instance.options_);
      }
      for (ComplicationsOptionProto value : values) {
        instance.options_.add(value);
      }
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ComplicationsSettingProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0009\u0002\u001b",
            new Object[] {"base_", "options_", ComplicationsOptionProto.class});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ComplicationsSettingProto> result = parser;
        if (result == null) {
          synchronized (ComplicationsSettingProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ComplicationsSettingProto.class, DEFAULT_INSTANCE);
  }
}
