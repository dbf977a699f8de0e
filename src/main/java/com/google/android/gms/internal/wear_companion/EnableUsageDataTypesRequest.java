package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** The usage data types the phone asks the watches to collect (field numbers chosen here, README "watch-side names"). */
public final class EnableUsageDataTypesRequest extends GeneratedMessageLite<EnableUsageDataTypesRequest, EnableUsageDataTypesRequest.Builder>
    implements MessageLiteOrBuilder {
  static final EnableUsageDataTypesRequest DEFAULT_INSTANCE = new EnableUsageDataTypesRequest();
  private static volatile Parser<EnableUsageDataTypesRequest> parser;

  private Internal.IntList usageDataType_ = emptyIntList();

  private EnableUsageDataTypesRequest() {}

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static EnableUsageDataTypesRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  /** Builder of {@link EnableUsageDataTypesRequest}. */
  public static final class Builder extends GeneratedMessageLite.Builder<EnableUsageDataTypesRequest, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder addUsageDataType(DeviceUsageMetricsRequest value) {
      copyOnWrite();
      if (!instance.usageDataType_.isModifiable()) {
        instance.usageDataType_ = mutableCopy(instance.usageDataType_);
      }
      instance.usageDataType_.addInt(value.getNumber());
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new EnableUsageDataTypesRequest();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u002c", new Object[] {"usageDataType_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<EnableUsageDataTypesRequest> result = parser;
        if (result == null) {
          synchronized (EnableUsageDataTypesRequest.class) {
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
    GeneratedMessageLite.registerDefaultInstance(EnableUsageDataTypesRequest.class, DEFAULT_INSTANCE);
  }
}
