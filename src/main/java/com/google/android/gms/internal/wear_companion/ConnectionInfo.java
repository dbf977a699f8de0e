package com.google.android.gms.internal.wear_companion;

/** The phone's connection info the watch asks for (protobuf-lite message): field 1 the operator info. */
public final class ConnectionInfo extends com.google.protobuf.GeneratedMessageLite<ConnectionInfo, ConnectionInfo.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final ConnectionInfo DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<ConnectionInfo> PARSER;
    private OperatorInfo operatorInfo_;

    private ConnectionInfo() {
    }

    static {
        ConnectionInfo defaultInstance = new ConnectionInfo();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ConnectionInfo.class, defaultInstance);
    }

    public static ConnectionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo_ == null ? OperatorInfo.getDefaultInstance() : operatorInfo_;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ConnectionInfo, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setOperatorInfo(OperatorInfo value) {
            copyOnWrite();
            instance.operatorInfo_ = value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConnectionInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"operatorInfo_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0009", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<ConnectionInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ConnectionInfo.class) {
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
