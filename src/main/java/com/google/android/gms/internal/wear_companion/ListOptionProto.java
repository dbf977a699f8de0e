package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.ByteString;
import com.google.protobuf.BytesValue;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;
import java.util.List;

/**
 * An option of a list setting: field 1 its id, 2 display name, 3 screen reader name, 4 icon, 5 the
 * indices of the settings it shows.
 */
public final class ListOptionProto extends GeneratedMessageLite<ListOptionProto, ListOptionProto.Builder>
    implements MessageLiteOrBuilder {
  static final ListOptionProto DEFAULT_INSTANCE = new ListOptionProto();
  private static volatile Parser<ListOptionProto> parser;

  private BytesValue id_;
  private StringValue displayName_;
  private StringValue screenReaderName_;
  private ByteString icon_ = ByteString.EMPTY;
  private Internal.IntList childSettingIndex_ = emptyIntList();

  private ListOptionProto() {}

  public static ListOptionProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public BytesValue getId() {
    return id_ == null ? BytesValue.getDefaultInstance() : id_;
  }

  public StringValue getDisplayName() {
    return displayName_ == null ? StringValue.getDefaultInstance() : displayName_;
  }

  public StringValue getScreenReaderName() {
    return screenReaderName_ == null ? StringValue.getDefaultInstance() : screenReaderName_;
  }

  public boolean hasScreenReaderName() {
    return screenReaderName_ != null;
  }

  public ByteString getIcon() {
    return icon_;
  }

  public List<Integer> getChildSettingIndexList() {
    return childSettingIndex_;
  }

  /** Builder of {@link ListOptionProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<ListOptionProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setId(BytesValue value) {
      copyOnWrite();
      instance.id_ = value;
      return this;
    }

    public Builder setId(BytesValue.Builder value) {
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

    public Builder setScreenReaderName(StringValue value) {
      copyOnWrite();
      instance.screenReaderName_ = value;
      return this;
    }

    public Builder setScreenReaderName(StringValue.Builder value) {
      return setScreenReaderName(value.build());
    }

    public Builder setIcon(ByteString value) {
      copyOnWrite();
      instance.icon_ = value;
      return this;
    }

    public Builder addAllChildSettingIndex(Iterable<Integer> values) {
      copyOnWrite();
      if (!instance.childSettingIndex_.isModifiable()) {
        instance.childSettingIndex_ = mutableCopy(instance.childSettingIndex_);
      }
      for (int value : values) {
        instance.childSettingIndex_.addInt(value);
      }
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ListOptionProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0009\u0002\u0009\u0003\u0009\u0004\n\u0005\u0027",
            new Object[] {"id_", "displayName_", "screenReaderName_", "icon_", "childSettingIndex_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ListOptionProto> result = parser;
        if (result == null) {
          synchronized (ListOptionProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(ListOptionProto.class, DEFAULT_INSTANCE);
  }
}
