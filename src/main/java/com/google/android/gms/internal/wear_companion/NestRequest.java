package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

/** The watch's on/off body data item: the sync time and the keys of the assets that hold the records (field numbers chosen here, README "watch-side names"). */
public final class NestRequest extends GeneratedMessageLite<NestRequest, NestRequest.Builder>
    implements MessageLiteOrBuilder {
  static final NestRequest DEFAULT_INSTANCE = new NestRequest();
  private static volatile Parser<NestRequest> parser;

  private long requestId_;
  private Internal.ProtobufList<String> recordAssetKeys_ = emptyProtobufList();

  private NestRequest() {}

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static NestRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public long getRequestId() {
    return requestId_;
  }

  public List<String> getRecordAssetKeysList() {
    return recordAssetKeys_;
  }

  /** Builder of {@link NestRequest}. */
  public static final class Builder extends GeneratedMessageLite.Builder<NestRequest, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setRequestId(long value) {
      copyOnWrite();
      instance.requestId_ = value;
      return this;
    }

    public Builder addRecordAssetKeys(String value) {
      copyOnWrite();
      if (!instance.recordAssetKeys_.isModifiable()) {
        instance.recordAssetKeys_ = mutableCopy(instance.recordAssetKeys_);
      }
      instance.recordAssetKeys_.add(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new NestRequest();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0002\u0002\u021a", new Object[] {"requestId_", "recordAssetKeys_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<NestRequest> result = parser;
        if (result == null) {
          synchronized (NestRequest.class) {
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
    GeneratedMessageLite.registerDefaultInstance(NestRequest.class, DEFAULT_INSTANCE);
  }
}
