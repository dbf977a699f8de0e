package com.google.android.gms.internal.wear_companion;

/** The answer to a remote action (/le_remote_actions/result): the invocation id and its result. */
public final class RemoteActionResult extends com.google.protobuf.GeneratedMessageLite<RemoteActionResult, RemoteActionResult.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser<RemoteActionResult> PARSER = null;
    static final RemoteActionResult DEFAULT_INSTANCE;
    private int bitField;
    private String invocationId = "";
    private ResultDetails details;

    static {
        RemoteActionResult message = new RemoteActionResult();
        DEFAULT_INSTANCE = message;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(RemoteActionResult.class, message);
    }

    private RemoteActionResult() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (FieldTypeSwitchMap.methodCases[method.ordinal()]) {
            case 1:
                return new RemoteActionResult();
            case 2:
                return new Builder();
            case 3: {
                Object[] objArr = {"bitField", "invocationId", "details"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1009\u0001", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                com.google.protobuf.Parser<RemoteActionResult> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteActionResult.class) {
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

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RemoteActionResult, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setInvocationId(String value) {
            copyOnWrite();
            instance.bitField |= 1;
            instance.invocationId = value;
            return this;
        }

        public final Builder setDetails(ResultDetails value) {
            copyOnWrite();
            instance.bitField |= 2;
            instance.details = value;
            return this;
        }
    }
}
