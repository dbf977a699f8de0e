package com.google.android.gms.internal.wear_companion;

/** The factory reset protection status the watch reports (protobuf-lite message): field 1 the status. Field number chosen in this build. */
public final class FrpStatusMessage extends com.google.protobuf.GeneratedMessageLite<FrpStatusMessage, FrpStatusMessage.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final FrpStatusMessage DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<FrpStatusMessage> PARSER;
    private int status_;

    private FrpStatusMessage() {
    }

    static {
        FrpStatusMessage defaultInstance = new FrpStatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(FrpStatusMessage.class, defaultInstance);
    }

    public static FrpStatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FrpStatusMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public FrpStatusCode getStatus() {
        return FrpStatusCode.forNumber(status_);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FrpStatusMessage, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setStatus(FrpStatusCode value) {
            copyOnWrite();
            instance.status_ = value.getNumber();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FrpStatusMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"status_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000c", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<FrpStatusMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (FrpStatusMessage.class) {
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
