package com.google.android.gms.internal.wear_companion;

/** An event on the setup channel (protobuf-lite message): field 1 its type, field 2 the id of the command it answers. */
public final class HeartbeatResponse extends com.google.protobuf.GeneratedMessageLite<HeartbeatResponse, HeartbeatResponse.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final HeartbeatResponse DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<HeartbeatResponse> PARSER;
    private int type_;
    private long commandId_;

    private HeartbeatResponse() {
    }

    static {
        HeartbeatResponse defaultInstance = new HeartbeatResponse();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(HeartbeatResponse.class, defaultInstance);
    }

    public static HeartbeatResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public ResponseType getResponseType() {
        return ResponseType.forNumber(type_);
    }

    public long getCommandId() {
        return commandId_;
    }

    public long getId() {
        return commandId_;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HeartbeatResponse, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public ResponseType getType() {
            return instance.getResponseType();
        }

        public long getId() {
            return instance.commandId_;
        }

        public Builder setType(ResponseType value) {
            copyOnWrite();
            instance.type_ = value.getNumber();
            return this;
        }

        public Builder setId(long value) {
            copyOnWrite();
            instance.commandId_ = value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HeartbeatResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"type_", "commandId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000c\u0002\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<HeartbeatResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (HeartbeatResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
