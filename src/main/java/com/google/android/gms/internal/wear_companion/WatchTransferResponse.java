package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** The watch's answer to a watch transfer request, and its transfer-complete message: a status (field 1). */
public final class WatchTransferResponse extends GeneratedMessageLite<WatchTransferResponse, WatchTransferResponse.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<WatchTransferResponse> parser;
    static final WatchTransferResponse DEFAULT_INSTANCE = new WatchTransferResponse();
    private int bitField0;
    private int status = 1;

    static {
        GeneratedMessageLite.registerDefaultInstance(WatchTransferResponse.class, DEFAULT_INSTANCE);
    }

    private WatchTransferResponse() {
    }

    public static WatchTransferResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    /** Null when the watch left the status out or sent one this phone does not know. */
    public SyncRequestStatus getStatus() {
        return (bitField0 & 1) != 0 ? SyncRequestStatus.forNumber(status) : null;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchTransferResponse, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchTransferResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0", "status", SyncRequestStatus.VERIFIER};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchTransferResponse> result = parser;
                if (result == null) {
                    synchronized (WatchTransferResponse.class) {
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
