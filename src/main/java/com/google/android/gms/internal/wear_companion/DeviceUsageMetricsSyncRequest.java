package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** The phone's request that a watch sync one usage data type (field numbers chosen here, README "watch-side names"). */
public final class DeviceUsageMetricsSyncRequest extends GeneratedMessageLite<DeviceUsageMetricsSyncRequest, DeviceUsageMetricsSyncRequest.Builder>
    implements MessageLiteOrBuilder {
  static final DeviceUsageMetricsSyncRequest DEFAULT_INSTANCE = new DeviceUsageMetricsSyncRequest();
  private static volatile Parser<DeviceUsageMetricsSyncRequest> parser;

  private int usageDataType_;

  private DeviceUsageMetricsSyncRequest() {}

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static DeviceUsageMetricsSyncRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public DeviceUsageMetricsRequest getUsageDataType() {
    return DeviceUsageMetricsRequest.forNumber(usageDataType_);
  }

  /** Builder of {@link DeviceUsageMetricsSyncRequest}. */
  public static final class Builder extends GeneratedMessageLite.Builder<DeviceUsageMetricsSyncRequest, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setUsageDataType(DeviceUsageMetricsRequest value) {
      copyOnWrite();
      instance.usageDataType_ = value.getNumber();
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DeviceUsageMetricsSyncRequest();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000c", new Object[] {"usageDataType_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<DeviceUsageMetricsSyncRequest> result = parser;
        if (result == null) {
          synchronized (DeviceUsageMetricsSyncRequest.class) {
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
    GeneratedMessageLite.registerDefaultInstance(DeviceUsageMetricsSyncRequest.class, DEFAULT_INSTANCE);
  }
}
