package com.google.android.gms.internal.wear_companion;

/** A command on the setup channel (protobuf-lite message): field 1 its type, field 2 its request id. */
public final class HeartbeatRequest extends com.google.protobuf.GeneratedMessageLite<HeartbeatRequest, HeartbeatRequest.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final HeartbeatRequest DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<HeartbeatRequest> PARSER;
    private int type_;
    private long id_;

    private HeartbeatRequest() {
    }

    static {
        HeartbeatRequest defaultInstance = new HeartbeatRequest();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(HeartbeatRequest.class, defaultInstance);
    }

    public static HeartbeatRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public CommandType getCommandType() {
        return CommandType.forNumber(type_);
    }

    public long getId() {
        return id_;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HeartbeatRequest, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public CommandType getType() {
            return instance.getCommandType();
        }

        public long getId() {
            return instance.id_;
        }

        public Builder setType(CommandType value) {
            copyOnWrite();
            instance.type_ = value.getNumber();
            return this;
        }

        public Builder setId(long value) {
            copyOnWrite();
            instance.id_ = value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HeartbeatRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"type_", "id_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000c\u0002\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<HeartbeatRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (HeartbeatRequest.class) {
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
