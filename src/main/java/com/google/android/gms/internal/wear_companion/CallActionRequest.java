package com.google.android.gms.internal.wear_companion;

/**
 * The watch's request to act on a bridged call ({@code /call/rpc/call_action_request}): field 1 the
 * call's id, field 2 the action's number in {@link CallAction} (field numbers chosen in this build).
 */
public final class CallActionRequest extends com.google.protobuf.GeneratedMessageLite {
    private static volatile com.google.protobuf.Parser PARSER;
    static final CallActionRequest DEFAULT_INSTANCE;
    private int bitField0;
    private String callId = "";
    private int action;

    private CallActionRequest() {
    }

    static {
        CallActionRequest request = new CallActionRequest();
        DEFAULT_INSTANCE = request;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(CallActionRequest.class, request);
    }

    public static CallActionRequest parseFrom(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
        return (CallActionRequest) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public final String getCallId() {
        return this.callId;
    }

    /** Null for a number that names no action. */
    public final CallAction getAction() {
        CallAction[] actions = CallAction.values();
        return this.action >= 0 && this.action < actions.length ? actions[this.action] : null;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg, Object extra) {
        switch (MethodInvokeMap.ordinals[method.ordinal()]) {
            case 1:
                return new CallActionRequest();
            case 2:
                return new Builder();
            case 3:
                Object[] data = new Object[]{"bitField0", "callId", "action"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1004\u0001", data);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CallActionRequest.class) {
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

    /** The builder the message's dispatch hands out. */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
