package com.google.android.gms.internal.wear_companion;

/** The phone's request for the watch's factory reset protection status (protobuf-lite message, no fields). */
public final class FrpStatusRequest extends com.google.protobuf.GeneratedMessageLite<FrpStatusRequest, FrpStatusRequest.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final FrpStatusRequest DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<FrpStatusRequest> PARSER;

    private FrpStatusRequest() {
    }

    static {
        FrpStatusRequest defaultInstance = new FrpStatusRequest();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(FrpStatusRequest.class, defaultInstance);
    }

    public static FrpStatusRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FrpStatusRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FrpStatusRequest, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FrpStatusRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = null;
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<FrpStatusRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (FrpStatusRequest.class) {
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
