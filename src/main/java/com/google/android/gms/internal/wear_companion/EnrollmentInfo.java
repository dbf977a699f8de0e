package com.google.android.gms.internal.wear_companion;

/** Enterprise enrollment info for the watch (protobuf-lite message): field 1 the info. */
public final class EnrollmentInfo extends com.google.protobuf.GeneratedMessageLite<EnrollmentInfo, EnrollmentInfo.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final EnrollmentInfo DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<EnrollmentInfo> PARSER;
    private String info_ = "";

    private EnrollmentInfo() {
    }

    static {
        EnrollmentInfo defaultInstance = new EnrollmentInfo();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(EnrollmentInfo.class, defaultInstance);
    }

    public static EnrollmentInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getInfo() {
        return info_;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<EnrollmentInfo, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /** A null value leaves the field empty. */
        public Builder setInfo(String value) {
            copyOnWrite();
            instance.info_ = value == null ? "" : value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EnrollmentInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"info_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<EnrollmentInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (EnrollmentInfo.class) {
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
