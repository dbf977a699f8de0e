package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** Bytes of the account transfer on the accounts transfer channel (field 1). Field number chosen here. */
public final class TransferPayload extends GeneratedMessageLite<TransferPayload, TransferPayload.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<TransferPayload> parser;
    static final TransferPayload DEFAULT_INSTANCE = new TransferPayload();
    private com.google.protobuf.ByteString data_ = com.google.protobuf.ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(TransferPayload.class, DEFAULT_INSTANCE);
    }

    private TransferPayload() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static TransferPayload parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public com.google.protobuf.ByteString getData() {
        return data_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TransferPayload, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setData(com.google.protobuf.ByteString data) {
            copyOnWrite();
            instance.data_ = data;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TransferPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"data_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TransferPayload> result = parser;
                if (result == null) {
                    synchronized (TransferPayload.class) {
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
