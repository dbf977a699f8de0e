package com.google.android.gms.internal.wear_companion;

/** The orientation the user chose, sent to the watch on the set orientation path (protobuf-lite message): field 1 the crown's side, field 2 the wrist's side. Field numbers chosen in this build. */
public final class OrientationMessage extends com.google.protobuf.GeneratedMessageLite<OrientationMessage, OrientationMessage.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final OrientationMessage DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<OrientationMessage> PARSER;
    private int crown_;
    private int wrist_;

    private OrientationMessage() {
    }

    static {
        OrientationMessage defaultInstance = new OrientationMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(OrientationMessage.class, defaultInstance);
    }

    public static OrientationMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public OrientationSide getCrown() {
        return OrientationSide.forNumber(crown_);
    }

    public OrientationSide getWrist() {
        return OrientationSide.forNumber(wrist_);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OrientationMessage, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public OrientationSide getCrown() {
            return instance.getCrown();
        }

        public OrientationSide getWrist() {
            return instance.getWrist();
        }

        public Builder setCrown(OrientationSide value) {
            copyOnWrite();
            instance.crown_ = value.getNumber();
            return this;
        }

        public Builder setWrist(OrientationSide value) {
            copyOnWrite();
            instance.wrist_ = value.getNumber();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OrientationMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"crown_", "wrist_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000c\u0002\u000c", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<OrientationMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (OrientationMessage.class) {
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
