package com.google.android.gms.internal.wear_companion;

/** The end of the orientation step, sent to the watch on the finish orientation path (protobuf-lite message): field 1 the request. Field numbers chosen in this build. */
public final class SetOrientationRequest extends com.google.protobuf.GeneratedMessageLite<SetOrientationRequest, SetOrientationRequest.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /** The orientation step's request to the watch; numbers chosen in this build. */
    public enum Orientation implements com.google.protobuf.Internal.EnumLite {
        FINISHED(1),
        UNRECOGNIZED(-1);

        private final int value;

        Orientation(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }

        /** The value with this number; an unknown number (a newer watch) gives UNRECOGNIZED. */
        public static Orientation forNumber(int value) {
            for (Orientation type : values()) {
                if (type.value == value && type != UNRECOGNIZED) {
                    return type;
                }
            }
            return UNRECOGNIZED;
        }
    }

    private static final SetOrientationRequest DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<SetOrientationRequest> PARSER;
    private int orientation_;

    private SetOrientationRequest() {
    }

    static {
        SetOrientationRequest defaultInstance = new SetOrientationRequest();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(SetOrientationRequest.class, defaultInstance);
    }

    public static SetOrientationRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public Orientation getOrientation() {
        return Orientation.forNumber(orientation_);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SetOrientationRequest, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Orientation getOrientation() {
            return instance.getOrientation();
        }

        public Builder setOrientation(Orientation value) {
            copyOnWrite();
            instance.orientation_ = value.getNumber();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SetOrientationRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"orientation_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000c", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<SetOrientationRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (SetOrientationRequest.class) {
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
