package com.google.android.gms.internal.wear_companion;

/** The tether config the phone sends the watch during setup (protobuf-lite message): field 1 the type. Field number chosen in this build. */
public final class TetherConfig extends com.google.protobuf.GeneratedMessageLite<TetherConfig, TetherConfig.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final TetherConfig DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<TetherConfig> PARSER;
    private int type_;

    private TetherConfig() {
    }

    static {
        TetherConfig defaultInstance = new TetherConfig();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(TetherConfig.class, defaultInstance);
    }

    public static TetherConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TetherConfig parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public TetherConfigType getType() {
        return TetherConfigType.forNumber(type_);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TetherConfig, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setType(TetherConfigType value) {
            copyOnWrite();
            instance.type_ = value.getNumber();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TetherConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"type_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000c", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<TetherConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (TetherConfig.class) {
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
