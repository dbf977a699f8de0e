package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One setting of a user style schema, of one kind: field 1 boolean, 2 long range, 3 double range,
 * 4 list, 5 complications, 6 custom value.
 */
public final class UserStyleCategoryProto extends GeneratedMessageLite<UserStyleCategoryProto, UserStyleCategoryProto.Builder>
    implements MessageLiteOrBuilder {
  static final UserStyleCategoryProto DEFAULT_INSTANCE = new UserStyleCategoryProto();
  private static volatile Parser<UserStyleCategoryProto> parser;

  private BooleanSettingProto booleanUserStyleSetting_;
  private LongRangeSettingProto longRangeUserStyleSetting_;
  private DoubleRangeSettingProto doubleRangeUserStyleSetting_;
  private ListSettingProto listUserStyleSetting_;
  private ComplicationsSettingProto complicationsUserStyleSetting_;
  private CustomValueSettingProto customValueUserStyleSetting_;

  private UserStyleCategoryProto() {}

  public static UserStyleCategoryProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public BooleanSettingProto getBooleanUserStyleSetting() {
    return booleanUserStyleSetting_ == null ? BooleanSettingProto.getDefaultInstance() : booleanUserStyleSetting_;
  }

  public boolean hasBooleanUserStyleSetting() {
    return booleanUserStyleSetting_ != null;
  }

  public LongRangeSettingProto getLongRangeUserStyleSetting() {
    return longRangeUserStyleSetting_ == null ? LongRangeSettingProto.getDefaultInstance() : longRangeUserStyleSetting_;
  }

  public boolean hasLongRangeUserStyleSetting() {
    return longRangeUserStyleSetting_ != null;
  }

  public DoubleRangeSettingProto getDoubleRangeUserStyleSetting() {
    return doubleRangeUserStyleSetting_ == null ? DoubleRangeSettingProto.getDefaultInstance() : doubleRangeUserStyleSetting_;
  }

  public boolean hasDoubleRangeUserStyleSetting() {
    return doubleRangeUserStyleSetting_ != null;
  }

  public ListSettingProto getListUserStyleSetting() {
    return listUserStyleSetting_ == null ? ListSettingProto.getDefaultInstance() : listUserStyleSetting_;
  }

  public boolean hasListUserStyleSetting() {
    return listUserStyleSetting_ != null;
  }

  public ComplicationsSettingProto getComplicationsUserStyleSetting() {
    return complicationsUserStyleSetting_ == null ? ComplicationsSettingProto.getDefaultInstance() : complicationsUserStyleSetting_;
  }

  public boolean hasComplicationsUserStyleSetting() {
    return complicationsUserStyleSetting_ != null;
  }

  public CustomValueSettingProto getCustomValueUserStyleSetting() {
    return customValueUserStyleSetting_ == null ? CustomValueSettingProto.getDefaultInstance() : customValueUserStyleSetting_;
  }

  public boolean hasCustomValueUserStyleSetting() {
    return customValueUserStyleSetting_ != null;
  }

  /** Builder of {@link UserStyleCategoryProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<UserStyleCategoryProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setBooleanUserStyleSetting(BooleanSettingProto value) {
      copyOnWrite();
      instance.booleanUserStyleSetting_ = value;
      return this;
    }

    public Builder setBooleanUserStyleSetting(BooleanSettingProto.Builder value) {
      return setBooleanUserStyleSetting(value.build());
    }

    public Builder setLongRangeUserStyleSetting(LongRangeSettingProto value) {
      copyOnWrite();
      instance.longRangeUserStyleSetting_ = value;
      return this;
    }

    public Builder setLongRangeUserStyleSetting(LongRangeSettingProto.Builder value) {
      return setLongRangeUserStyleSetting(value.build());
    }

    public Builder setDoubleRangeUserStyleSetting(DoubleRangeSettingProto value) {
      copyOnWrite();
      instance.doubleRangeUserStyleSetting_ = value;
      return this;
    }

    public Builder setDoubleRangeUserStyleSetting(DoubleRangeSettingProto.Builder value) {
      return setDoubleRangeUserStyleSetting(value.build());
    }

    public Builder setListUserStyleSetting(ListSettingProto value) {
      copyOnWrite();
      instance.listUserStyleSetting_ = value;
      return this;
    }

    public Builder setListUserStyleSetting(ListSettingProto.Builder value) {
      return setListUserStyleSetting(value.build());
    }

    public Builder setComplicationsUserStyleSetting(ComplicationsSettingProto value) {
      copyOnWrite();
      instance.complicationsUserStyleSetting_ = value;
      return this;
    }

    public Builder setComplicationsUserStyleSetting(ComplicationsSettingProto.Builder value) {
      return setComplicationsUserStyleSetting(value.build());
    }

    public Builder setCustomValueUserStyleSetting(CustomValueSettingProto value) {
      copyOnWrite();
      instance.customValueUserStyleSetting_ = value;
      return this;
    }

    public Builder setCustomValueUserStyleSetting(CustomValueSettingProto.Builder value) {
      return setCustomValueUserStyleSetting(value.build());
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new UserStyleCategoryProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0009\u0002\u0009\u0003\u0009\u0004\u0009\u0005\u0009\u0006\u0009",
            new Object[] {"booleanUserStyleSetting_", "longRangeUserStyleSetting_", "doubleRangeUserStyleSetting_", "listUserStyleSetting_", "complicationsUserStyleSetting_", "customValueUserStyleSetting_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<UserStyleCategoryProto> result = parser;
        if (result == null) {
          synchronized (UserStyleCategoryProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(UserStyleCategoryProto.class, DEFAULT_INSTANCE);
  }
}
