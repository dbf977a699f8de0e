package com.google.android.gms.internal.wear_companion;

/** The watch's answer to an unlock request (protobuf-lite message): field 1 the result. Field number chosen in this build. */
public final class UnlockResponse extends com.google.protobuf.GeneratedMessageLite<UnlockResponse, UnlockResponse.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final UnlockResponse DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<UnlockResponse> PARSER;
    private int result_;

    private UnlockResponse() {
    }

    static {
        UnlockResponse defaultInstance = new UnlockResponse();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(UnlockResponse.class, defaultInstance);
    }

    public static UnlockResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnlockResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public UnlockResult getResult() {
        return UnlockResult.forNumber(result_);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UnlockResponse, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setResult(UnlockResult value) {
            copyOnWrite();
            instance.result_ = value.getNumber();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnlockResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"result_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000c", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<UnlockResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (UnlockResponse.class) {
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
