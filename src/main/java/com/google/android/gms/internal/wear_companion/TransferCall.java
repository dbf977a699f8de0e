package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** The watch's call on the accounts transfer channel: what happened on its side (field 1). Field number chosen here. */
public final class TransferCall extends GeneratedMessageLite<TransferCall, TransferCall.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<TransferCall> parser;
    static final TransferCall DEFAULT_INSTANCE = new TransferCall();
    private int kind_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TransferCall.class, DEFAULT_INSTANCE);
    }

    private TransferCall() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static TransferCall parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public PayloadKind getKind() {
        return PayloadKind.forNumber(kind_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TransferCall, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setKind(PayloadKind kind) {
            copyOnWrite();
            instance.kind_ = kind.getNumber();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TransferCall();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"kind_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TransferCall> result = parser;
                if (result == null) {
                    synchronized (TransferCall.class) {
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
}
