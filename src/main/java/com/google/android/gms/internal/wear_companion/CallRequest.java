package com.google.android.gms.internal.wear_companion;

public final class CallRequest extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser PARSER;
    int bitField;
    com.google.protobuf.ByteString address = com.google.protobuf.ByteString.EMPTY;
    static final CallRequest DEFAULT_INSTANCE = new CallRequest();

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(CallRequest.class, DEFAULT_INSTANCE);
    }

    private CallRequest() {
    }

    public static CallRequestBuilder newBuilder() {
        return (CallRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CallRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        int[] methodIndices = ValueMapping.methodIndices;
        if (i == null) {
            throw null;
        }
        switch (methodIndices[i.ordinal()]) {
            case 1:
                return new CallRequest();
            case 2:
                return new CallRequestBuilder(null);
            case 3:
                Object[] objects = {"bitField", "address"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100a\u0000", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CallRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    void setAddress(com.google.protobuf.ByteString address) {
        this.bitField |= 1;
        this.address = address;
    }

    public final com.google.protobuf.ByteString getAddress() {
        return this.address;
    }
}
