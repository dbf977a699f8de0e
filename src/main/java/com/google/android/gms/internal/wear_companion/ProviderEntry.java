package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;

import java.util.List;

/**
 * A watch app that offers complication data sources, as the watch writes it to a providers
 * data item; icons are the item's assets under the icon keys (field numbers chosen here, README "watch-side names").
 */
public final class ProviderEntry extends GeneratedMessageLite<ProviderEntry, ProviderEntry.Builder>
    implements MessageLiteOrBuilder {
  static final ProviderEntry DEFAULT_INSTANCE = new ProviderEntry();
  private static volatile Parser<ProviderEntry> parser;

  private StringValue packageName_;
  private StringValue name_;
  private StringValue iconKey_;
  private Internal.ProtobufList<ProviderEntryComponent> providerEntries_ = emptyProtobufList();

  private ProviderEntry() {}

  public static ProviderEntry getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static ProviderEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public boolean hasPackageName() {
    return packageName_ != null;
  }

  public StringValue getPackageName() {
    return packageName_ == null ? StringValue.getDefaultInstance() : packageName_;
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

  public List<ProviderEntryComponent> getProviderEntriesList() {
    return providerEntries_;
  }

  /** Builder of {@link ProviderEntry}. */
  public static final class Builder extends GeneratedMessageLite.Builder<ProviderEntry, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setPackageName(StringValue value) {
      copyOnWrite();
      instance.packageName_ = value;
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

    public Builder setProviderEntriesList(Iterable<? extends ProviderEntryComponent> values) {
      copyOnWrite();
      instance.providerEntries_ = mutableCopy(instance.providerEntries_);
      instance.providerEntries_.clear();
      for (ProviderEntryComponent value : values) {
        instance.providerEntries_.add(value);
      }
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ProviderEntry();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0009\u0002\u0009\u0003\u0009\u0004\u001b", new Object[] {"packageName_", "name_", "iconKey_", "providerEntries_", ProviderEntryComponent.class});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ProviderEntry> result = parser;
        if (result == null) {
          synchronized (ProviderEntry.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ProviderEntry.class, DEFAULT_INSTANCE);
  }
}
