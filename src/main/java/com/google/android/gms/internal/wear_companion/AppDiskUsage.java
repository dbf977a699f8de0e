package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** One app's disk usage on the watch: its package, used and cache bytes (field numbers chosen here, README "watch-side names"). */
public final class AppDiskUsage extends GeneratedMessageLite<AppDiskUsage, AppDiskUsage.Builder>
    implements MessageLiteOrBuilder {
  static final AppDiskUsage DEFAULT_INSTANCE = new AppDiskUsage();
  private static volatile Parser<AppDiskUsage> parser;

  private String packageName_ = "";
  private long usedBytes_;
  private long cacheBytes_;

  private AppDiskUsage() {}

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static AppDiskUsage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public String getPackageName() {
    return packageName_;
  }

  public long getUsedBytes() {
    return usedBytes_;
  }

  public long getCacheBytes() {
    return cacheBytes_;
  }

  /** Builder of {@link AppDiskUsage}. */
  public static final class Builder extends GeneratedMessageLite.Builder<AppDiskUsage, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setPackageName(String value) {
      copyOnWrite();
      instance.packageName_ = value;
      return this;
    }

    public Builder setUsedBytes(long value) {
      copyOnWrite();
      instance.usedBytes_ = value;
      return this;
    }

    public Builder setCacheBytes(long value) {
      copyOnWrite();
      instance.cacheBytes_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new AppDiskUsage();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0002\u0003\u0002", new Object[] {"packageName_", "usedBytes_", "cacheBytes_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<AppDiskUsage> result = parser;
        if (result == null) {
          synchronized (AppDiskUsage.class) {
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
    GeneratedMessageLite.registerDefaultInstance(AppDiskUsage.class, DEFAULT_INSTANCE);
  }
}
