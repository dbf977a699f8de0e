package com.google.android.gms.internal.wear_companion;

/** The phone's mobile network (protobuf-lite message): field 1 the operator (name, else the MCC/MNC string), field 2 MCC, field 3 MNC. */
public final class OperatorInfo extends com.google.protobuf.GeneratedMessageLite<OperatorInfo, OperatorInfo.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final OperatorInfo DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<OperatorInfo> PARSER;
    private String networkOperator_ = "";
    private int mcc_;
    private int mnc_;

    private OperatorInfo() {
    }

    static {
        OperatorInfo defaultInstance = new OperatorInfo();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(OperatorInfo.class, defaultInstance);
    }

    public static OperatorInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getNetworkOperator() {
        return networkOperator_;
    }

    public int getMcc() {
        return mcc_;
    }

    public int getMnc() {
        return mnc_;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OperatorInfo, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /** A null value leaves the field empty. */
        public Builder setNetworkOperator(String value) {
            copyOnWrite();
            instance.networkOperator_ = value == null ? "" : value;
            return this;
        }

        public Builder setMcc(int value) {
            copyOnWrite();
            instance.mcc_ = value;
            return this;
        }

        public Builder setMnc(int value) {
            copyOnWrite();
            instance.mnc_ = value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OperatorInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"networkOperator_", "mcc_", "mnc_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<OperatorInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (OperatorInfo.class) {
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
