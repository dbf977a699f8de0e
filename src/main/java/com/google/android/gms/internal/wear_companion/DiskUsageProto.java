package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

/** A watch's disk usage: total and used bytes and each app's share (field numbers chosen here, README "watch-side names"). */
public final class DiskUsageProto extends GeneratedMessageLite<DiskUsageProto, DiskUsageProto.Builder>
    implements MessageLiteOrBuilder {
  static final DiskUsageProto DEFAULT_INSTANCE = new DiskUsageProto();
  private static volatile Parser<DiskUsageProto> parser;

  private long totalBytes_;
  private long usedBytes_;
  private Internal.ProtobufList<AppDiskUsage> apps_ = emptyProtobufList();

  private DiskUsageProto() {}

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static DiskUsageProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public long getTotalBytes() {
    return totalBytes_;
  }

  public long getUsedBytes() {
    return usedBytes_;
  }

  public List<AppDiskUsage> getAppsList() {
    return apps_;
  }

  /** Builder of {@link DiskUsageProto}. */
  public static final class Builder extends GeneratedMessageLite.Builder<DiskUsageProto, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setTotalBytes(long value) {
      copyOnWrite();
      instance.totalBytes_ = value;
      return this;
    }

    public Builder setUsedBytes(long value) {
      copyOnWrite();
      instance.usedBytes_ = value;
      return this;
    }

    public Builder addApps(AppDiskUsage value) {
      copyOnWrite();
      if (!instance.apps_.isModifiable()) {
        instance.apps_ = mutableCopy(instance.apps_);
      }
      instance.apps_.add(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DiskUsageProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0002\u0002\u0002\u0003\u001b", new Object[] {"totalBytes_", "usedBytes_", "apps_", AppDiskUsage.class});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<DiskUsageProto> result = parser;
        if (result == null) {
          synchronized (DiskUsageProto.class) {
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
    GeneratedMessageLite.registerDefaultInstance(DiskUsageProto.class, DEFAULT_INSTANCE);
  }
}
