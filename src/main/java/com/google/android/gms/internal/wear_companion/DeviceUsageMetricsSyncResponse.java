package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** The watch's answer to a sync request (field numbers chosen here, README "watch-side names"). */
public final class DeviceUsageMetricsSyncResponse extends GeneratedMessageLite<DeviceUsageMetricsSyncResponse, DeviceUsageMetricsSyncResponse.Builder>
    implements MessageLiteOrBuilder {
  static final DeviceUsageMetricsSyncResponse DEFAULT_INSTANCE = new DeviceUsageMetricsSyncResponse();
  private static volatile Parser<DeviceUsageMetricsSyncResponse> parser;

  private int status_;

  private DeviceUsageMetricsSyncResponse() {}

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static DeviceUsageMetricsSyncResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public DeviceUsageMetricsSyncResult getStatus() {
    return DeviceUsageMetricsSyncResult.forNumber(status_);
  }

  /** Builder of {@link DeviceUsageMetricsSyncResponse}. */
  public static final class Builder extends GeneratedMessageLite.Builder<DeviceUsageMetricsSyncResponse, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setStatus(DeviceUsageMetricsSyncResult value) {
      copyOnWrite();
      instance.status_ = value.getNumber();
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DeviceUsageMetricsSyncResponse();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000c", new Object[] {"status_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<DeviceUsageMetricsSyncResponse> result = parser;
        if (result == null) {
          synchronized (DeviceUsageMetricsSyncResponse.class) {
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
    GeneratedMessageLite.registerDefaultInstance(DeviceUsageMetricsSyncResponse.class, DEFAULT_INSTANCE);
  }
}
