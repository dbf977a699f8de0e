package com.google.android.gms.internal.wear_companion;

/** A remote action that the watch asks the phone to run (/le_remote_actions/rpc): its invocation id and the intent to run (action, data URI, package and extras as DataMap bytes). */
public final class RemoteActionRequest extends com.google.protobuf.GeneratedMessageLite<RemoteActionRequest, RemoteActionRequest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser<RemoteActionRequest> PARSER = null;
    static final RemoteActionRequest DEFAULT_INSTANCE;
    private int bitField;
    private String invocationId = "";
    private String action = "";
    private String data = "";
    private String packageName = "";
    private com.google.protobuf.ByteString extras = com.google.protobuf.ByteString.EMPTY;

    static {
        RemoteActionRequest message = new RemoteActionRequest();
        DEFAULT_INSTANCE = message;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(RemoteActionRequest.class, message);
    }

    private RemoteActionRequest() {
    }

    public static RemoteActionRequest parseFrom(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public final String getInvocationId() {
        return invocationId;
    }

    public final String getAction() {
        return action;
    }

    public final String getData() {
        return data;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final com.google.protobuf.ByteString getExtras() {
        return extras;
    }


    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (FieldTypeSwitchMap.methodCases[method.ordinal()]) {
            case 1:
                return new RemoteActionRequest();
            case 2:
                return new Builder();
            case 3: {
                Object[] objArr = {"bitField", "invocationId", "action", "data", "packageName", "extras"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u100a\u0004", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                com.google.protobuf.Parser<RemoteActionRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteActionRequest.class) {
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

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RemoteActionRequest, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
