package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** One on-body range: its start in epoch seconds and its length in seconds (field numbers chosen here, README "watch-side names"). */
public final class OnOffBodyRecord extends GeneratedMessageLite<OnOffBodyRecord, OnOffBodyRecord.Builder>
    implements MessageLiteOrBuilder {
  static final OnOffBodyRecord DEFAULT_INSTANCE = new OnOffBodyRecord();
  private static volatile Parser<OnOffBodyRecord> parser;

  private long startTimeSec_;
  private int durationSec_;

  private OnOffBodyRecord() {}

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static OnOffBodyRecord parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public long getStartTimeSec() {
    return startTimeSec_;
  }

  public int getDurationSec() {
    return durationSec_;
  }

  /** Builder of {@link OnOffBodyRecord}. */
  public static final class Builder extends GeneratedMessageLite.Builder<OnOffBodyRecord, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setStartTimeSec(long value) {
      copyOnWrite();
      instance.startTimeSec_ = value;
      return this;
    }

    public Builder setDurationSec(int value) {
      copyOnWrite();
      instance.durationSec_ = value;
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new OnOffBodyRecord();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0004", new Object[] {"startTimeSec_", "durationSec_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<OnOffBodyRecord> result = parser;
        if (result == null) {
          synchronized (OnOffBodyRecord.class) {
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
    GeneratedMessageLite.registerDefaultInstance(OnOffBodyRecord.class, DEFAULT_INSTANCE);
  }
}
