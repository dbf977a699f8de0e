package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;

import java.util.List;

/**
 * One complication data source of a watch app, as a provider entry lists it (field numbers chosen here, README "watch-side names").
 */
public final class ProviderEntryComponent extends GeneratedMessageLite<ProviderEntryComponent, ProviderEntryComponent.Builder>
    implements MessageLiteOrBuilder {
  static final ProviderEntryComponent DEFAULT_INSTANCE = new ProviderEntryComponent();
  private static volatile Parser<ProviderEntryComponent> parser;

  private StringValue componentName_;
  private StringValue name_;
  private StringValue iconKey_;
  private Internal.IntList supportedTypes_ = emptyIntList();
  private Internal.IntList safeWatchFaceSupportedTypes_ = emptyIntList();
  private Internal.ProtobufList<StringValue> safeWatchFaceComponentNames_ = emptyProtobufList();
  private Internal.IntList filteredSupportedTypes_ = emptyIntList();

  private ProviderEntryComponent() {}

  public static ProviderEntryComponent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static ProviderEntryComponent parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public boolean hasComponentName() {
    return componentName_ != null;
  }

  public StringValue getComponentName() {
    return componentName_ == null ? StringValue.getDefaultInstance() : componentName_;
  }

  public boolean hasName() {
    return name_ != null;
  }

  public StringValue getName() {
    return name_ == null ? StringValue.getDefaultInstance() : name_;
  }

  public boolean hasIconKey() {
    return iconKey_ != null;
  }

  public StringValue getIconKey() {
    return iconKey_ == null ? StringValue.getDefaultInstance() : iconKey_;
  }

  public List<Integer> getSupportedTypesList() {
    return supportedTypes_;
  }

  public List<Integer> getSafeWatchFaceSupportedTypesList() {
    return safeWatchFaceSupportedTypes_;
  }

  public List<StringValue> getSafeWatchFaceComponentNamesList() {
    return safeWatchFaceComponentNames_;
  }

  public List<Integer> getFilteredSupportedTypesList() {
    return filteredSupportedTypes_;
  }

  /** Builder of {@link ProviderEntryComponent}. */
  public static final class Builder extends GeneratedMessageLite.Builder<ProviderEntryComponent, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setComponentName(StringValue value) {
      copyOnWrite();
      instance.componentName_ = value;
      return this;
    }

    public Builder setName(StringValue value) {
      copyOnWrite();
      instance.name_ = value;
      return this;
    }

    public Builder setIconKey(StringValue value) {
      copyOnWrite();
      instance.iconKey_ = value;
      return this;
    }

    public Builder setSupportedTypesList(Iterable<? extends Integer> values) {
      copyOnWrite();
      instance.supportedTypes_ = mutableCopy(emptyIntList());
      for (Integer value : values) {
        instance.supportedTypes_.addInt(value);
      }
      return this;
    }

    public Builder setSafeWatchFaceSupportedTypesList(Iterable<? extends Integer> values) {
      copyOnWrite();
      instance.safeWatchFaceSupportedTypes_ = mutableCopy(emptyIntList());
      for (Integer value : values) {
        instance.safeWatchFaceSupportedTypes_.addInt(value);
      }
      return this;
    }

    public Builder setSafeWatchFaceComponentNamesList(Iterable<? extends StringValue> values) {
      copyOnWrite();
      instance.safeWatchFaceComponentNames_ = mutableCopy(instance.safeWatchFaceComponentNames_);
      instance.safeWatchFaceComponentNames_.clear();
      for (StringValue value : values) {
        instance.safeWatchFaceComponentNames_.add(value);
      }
      return this;
    }

    public Builder setFilteredSupportedTypesList(Iterable<? extends Integer> values) {
      copyOnWrite();
      instance.filteredSupportedTypes_ = mutableCopy(emptyIntList());
      for (Integer value : values) {
        instance.filteredSupportedTypes_.addInt(value);
      }
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ProviderEntryComponent();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0004\u0000\u0001\u0009\u0002\u0009\u0003\u0009\u0004\u0027\u0005\u0027\u0006\u001b\u0007\u0027", new Object[] {"componentName_", "name_", "iconKey_", "supportedTypes_", "safeWatchFaceSupportedTypes_", "safeWatchFaceComponentNames_", StringValue.class, "filteredSupportedTypes_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ProviderEntryComponent> result = parser;
        if (result == null) {
          synchronized (ProviderEntryComponent.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ProviderEntryComponent.class, DEFAULT_INSTANCE);
  }
}
