package com.google.android.gms.internal.wear_companion;

/** The phone's request that the watch unlock with the transferred account (protobuf-lite message): field 1 unlock. Field number chosen in this build. */
public final class UnlockRequest extends com.google.protobuf.GeneratedMessageLite<UnlockRequest, UnlockRequest.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final UnlockRequest DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<UnlockRequest> PARSER;
    private boolean unlock_;

    private UnlockRequest() {
    }

    static {
        UnlockRequest defaultInstance = new UnlockRequest();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(UnlockRequest.class, defaultInstance);
    }

    public static UnlockRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnlockRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public boolean getUnlock() {
        return unlock_;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UnlockRequest, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setUnlock(boolean value) {
            copyOnWrite();
            instance.unlock_ = value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnlockRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"unlock_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<UnlockRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (UnlockRequest.class) {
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
