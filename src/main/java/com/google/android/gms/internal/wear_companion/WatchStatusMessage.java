package com.google.android.gms.internal.wear_companion;

/** A setup state on the setup channel (protobuf-lite message): field 1 the state. */
public final class WatchStatusMessage extends com.google.protobuf.GeneratedMessageLite<WatchStatusMessage, WatchStatusMessage.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final WatchStatusMessage DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<WatchStatusMessage> PARSER;
    private int state_;

    private WatchStatusMessage() {
    }

    static {
        WatchStatusMessage defaultInstance = new WatchStatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(WatchStatusMessage.class, defaultInstance);
    }

    public static WatchStatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public SetupMessageStatus getState() {
        return toStatus(state_);
    }

    /** The status with this number; a number this build does not know reads as STATE_UNKNOWN. */
    private static SetupMessageStatus toStatus(int number) {
        for (SetupMessageStatus status : SetupMessageStatus.values()) {
            if (status.getNumber() == number) {
                return status;
            }
        }
        return SetupMessageStatus.STATE_UNKNOWN;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<WatchStatusMessage, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setState(SetupMessageStatus value) {
            copyOnWrite();
            instance.state_ = value.getNumber();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchStatusMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"state_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000c", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<WatchStatusMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (WatchStatusMessage.class) {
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
