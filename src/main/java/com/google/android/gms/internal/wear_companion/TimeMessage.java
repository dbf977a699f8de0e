package com.google.android.gms.internal.wear_companion;

/** The phone's time for the watch (protobuf-lite message): field 1 epoch milliseconds, field 2 the time zone ID. */
public final class TimeMessage extends com.google.protobuf.GeneratedMessageLite<TimeMessage, TimeMessage.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final TimeMessage DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<TimeMessage> PARSER;
    private long timeMillis_;
    private String timeZone_ = "";

    private TimeMessage() {
    }

    static {
        TimeMessage defaultInstance = new TimeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(TimeMessage.class, defaultInstance);
    }

    public static TimeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public long getTimeMillis() {
        return timeMillis_;
    }

    public String getTimeZone() {
        return timeZone_;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TimeMessage, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public long getTimeMillis() {
            return instance.timeMillis_;
        }

        public String getTimeZone() {
            return instance.timeZone_;
        }

        public Builder setTimeMillis(long value) {
            copyOnWrite();
            instance.timeMillis_ = value;
            return this;
        }

        /** A null value leaves the field empty. */
        public Builder setTimeZone(String value) {
            copyOnWrite();
            instance.timeZone_ = value == null ? "" : value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimeMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"timeMillis_", "timeZone_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<TimeMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (TimeMessage.class) {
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
