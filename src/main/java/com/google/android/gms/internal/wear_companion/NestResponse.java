package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

/** The on/off body records of one asset (field numbers chosen here, README "watch-side names"). */
public final class NestResponse extends GeneratedMessageLite<NestResponse, NestResponse.Builder>
    implements MessageLiteOrBuilder {
  static final NestResponse DEFAULT_INSTANCE = new NestResponse();
  private static volatile Parser<NestResponse> parser;

  private Internal.ProtobufList<OnOffBodyRecord> records_ = emptyProtobufList();

  private NestResponse() {}

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static NestResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public List<OnOffBodyRecord> getRecordsList() {
    return records_;
  }

  /** Builder of {@link NestResponse}. */
  public static final class Builder extends GeneratedMessageLite.Builder<NestResponse, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder addRecords(OnOffBodyRecord value) {
      copyOnWrite();
      if (!instance.records_.isModifiable()) {
        instance.records_ = mutableCopy(instance.records_);
      }
      instance.records_.add(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new NestResponse();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[] {"records_", OnOffBodyRecord.class});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<NestResponse> result = parser;
        if (result == null) {
          synchronized (NestResponse.class) {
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
    GeneratedMessageLite.registerDefaultInstance(NestResponse.class, DEFAULT_INSTANCE);
  }
}
