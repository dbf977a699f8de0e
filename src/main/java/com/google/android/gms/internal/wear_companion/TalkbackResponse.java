package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

/** The watch's answer to the request to turn off TalkBack (proto3: 1 result, whether it is off; chosen here). */
public final class TalkbackResponse extends GeneratedMessageLite<TalkbackResponse, TalkbackResponse.Builder> implements MessageLiteOrBuilder {
    static final TalkbackResponse DEFAULT_INSTANCE = new TalkbackResponse();
    private boolean result_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TalkbackResponse.class, DEFAULT_INSTANCE);
    }

    private TalkbackResponse() {
    }

    public static TalkbackResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public boolean getResult() {
        return result_;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return LiteMessages.dynamicMethod(method, DEFAULT_INSTANCE, TalkbackResponse::new, Builder::new,
                () -> newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[] {"result_"}),
                () -> new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TalkbackResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setResult(boolean result) {
            copyOnWrite();
            instance.result_ = result;
            return this;
        }
    }
}
