package com.google.android.gms.internal.wear_companion;

/** The watch's answer to a tether config (protobuf-lite message, no fields the phone reads). */
public final class TetherConfigResponse extends com.google.protobuf.GeneratedMessageLite<TetherConfigResponse, TetherConfigResponse.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final TetherConfigResponse DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<TetherConfigResponse> PARSER;

    private TetherConfigResponse() {
    }

    static {
        TetherConfigResponse defaultInstance = new TetherConfigResponse();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(TetherConfigResponse.class, defaultInstance);
    }

    public static TetherConfigResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TetherConfigResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TetherConfigResponse, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TetherConfigResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = null;
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<TetherConfigResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (TetherConfigResponse.class) {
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
