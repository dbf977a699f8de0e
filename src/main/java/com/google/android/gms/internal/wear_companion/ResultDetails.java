package com.google.android.gms.internal.wear_companion;

/** Whether a remote action succeeded, with its result code. */
public final class ResultDetails extends com.google.protobuf.GeneratedMessageLite<ResultDetails, ResultDetails.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser<ResultDetails> PARSER = null;
    static final ResultDetails DEFAULT_INSTANCE;
    private int bitField;
    private boolean successful;
    private int resultCode;

    static {
        ResultDetails message = new ResultDetails();
        DEFAULT_INSTANCE = message;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ResultDetails.class, message);
    }

    private ResultDetails() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (FieldTypeSwitchMap.methodCases[method.ordinal()]) {
            case 1:
                return new ResultDetails();
            case 2:
                return new Builder();
            case 3: {
                Object[] objArr = {"bitField", "successful", "resultCode"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1007\u0000\u0002\u1004\u0001", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                com.google.protobuf.Parser<ResultDetails> parser = PARSER;
                if (parser == null) {
                    synchronized (ResultDetails.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResultDetails, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setSuccessful(boolean value) {
            copyOnWrite();
            instance.bitField |= 1;
            instance.successful = value;
            return this;
        }

        public final Builder setResultCode(int value) {
            copyOnWrite();
            instance.bitField |= 2;
            instance.resultCode = value;
            return this;
        }
    }
}
