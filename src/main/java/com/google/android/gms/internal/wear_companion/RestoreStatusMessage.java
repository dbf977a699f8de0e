package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** The restore status the phone sends the watch during setup (proto3: status 1). */
public final class RestoreStatusMessage extends GeneratedMessageLite<RestoreStatusMessage, RestoreStatusMessage.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<RestoreStatusMessage> parser;
    static final RestoreStatusMessage DEFAULT_INSTANCE = new RestoreStatusMessage();
    private int status_;

    static {
        GeneratedMessageLite.registerDefaultInstance(RestoreStatusMessage.class, DEFAULT_INSTANCE);
    }

    private RestoreStatusMessage() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RestoreStatusMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"status_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RestoreStatusMessage> result = parser;
                if (result == null) {
                    synchronized (RestoreStatusMessage.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<RestoreStatusMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setStatus(RestoreStatusCode status) {
            copyOnWrite();
            instance.status_ = status.getNumber();
            return this;
        }
    }
}
