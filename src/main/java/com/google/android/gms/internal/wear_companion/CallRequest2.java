package com.google.android.gms.internal.wear_companion;

public final class CallRequest2 extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    static final CallRequest2 DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser parser;
    int audioRoute;
    int bitField0;
    DisconnectInfo callAction;
    int callStatus;
    boolean enabled;
    int errorCode;
    int requestCode;
    int sequence;
    int state;
    long timestampMillis;
    int videoState;
    long deadline;
    String sessionId;
    String participantId;
    String phoneNumber;
    String reason;
    com.google.protobuf.ByteString payload;
    CallMessage options;

    private CallRequest2() {
        sessionId = "";
        participantId = "";
        phoneNumber = "";
        reason = "";
        payload = com.google.protobuf.ByteString.EMPTY;
        callStatus = -1;
        state = -1;
        enabled = true;
    }

    public static CallInfoBuilder newBuilder() {
        return (CallInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CallRequest2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void setCallStatus(CallRequest2 message, Direction value) {
        message.callStatus = value.getNumber();
        message.bitField0 |= 1;
    }

    static void setPhoneNumber(CallRequest2 message, String value) {
        message.bitField0 |= 0x10;
        message.phoneNumber = value;
    }

    static void setVideoState(CallRequest2 message, PresentationType value) {
        message.videoState = value.getValue();
        message.bitField0 |= 0x20;
    }

    static void setErrorCode(CallRequest2 message, int value) {
        message.bitField0 |= 0x40;
        message.errorCode = value;
    }

    static void setRequestCode(CallRequest2 message, int value) {
        message.bitField0 |= 0x80;
        message.requestCode = value;
    }

    static void setCallAction(CallRequest2 message, DisconnectInfo value) {
        value.getClass();
        message.callAction = value;
        message.bitField0 |= 0x100;
    }

    static void setTimestampMillis(CallRequest2 message, long value) {
        message.bitField0 |= 0x200;
        message.timestampMillis = value;
    }

    static void setSequence(CallRequest2 message, int value) {
        message.bitField0 |= 0x400;
        message.sequence = value;
    }

    static void setDeadline(CallRequest2 message, long value) {
        message.bitField0 |= 0x800;
        message.deadline = value;
    }

    static void setReason(CallRequest2 message, String value) {
        message.bitField0 |= 0x1000;
        message.reason = value;
    }

    static void setSessionId(CallRequest2 message, String value) {
        value.getClass();
        message.bitField0 |= 2;
        message.sessionId = value;
    }

    static void setState(CallRequest2 message, ConnectionState2 value) {
        message.state = value.getNumber();
        message.bitField0 |= 0x2000;
    }

    static void setEnabled(CallRequest2 message, boolean value) {
        message.bitField0 |= 0x4000;
        message.enabled = value;
    }

    static void setOptions(CallRequest2 message, CallMessage value) {
        value.getClass();
        message.options = value;
        message.bitField0 |= 0x8000;
    }

    static void setPayload(CallRequest2 message, com.google.protobuf.ByteString value) {
        message.bitField0 |= 0x10000;
        message.payload = value;
    }

    static void setParticipantId(CallRequest2 message, String value) {
        value.getClass();
        message.bitField0 |= 4;
        message.participantId = value;
    }

    static void setAudioRoute(CallRequest2 message, PresentationType value) {
        message.audioRoute = value.getValue();
        message.bitField0 |= 8;
    }

    static {
        CallRequest2 instance = new CallRequest2();
        DEFAULT_INSTANCE = instance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(CallRequest2.class, instance);
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        int[] switchMap = BoolValueMessageSwitchMap.CASES;
        if (method == null) {
            throw null;
        }
        switch (switchMap[method.ordinal()]) {
            case 1:
                return new CallRequest2();
            case 2:
                return new CallInfoBuilder(null);
            case 3:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0011\u0000\u0001\u0001\u0011\u0011\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u100c\u0003\u0005\u1008\u0004\u0006\u100c\u0005\u0007\u1004\u0006\u0008\u1004\u0007\u0009\u1009\u0008\n\u1002\u0009\u000b\u1004\n\u000c\u1002\u000b\r\u1008\u000c\u000e\u100c\r\u000f\u1007\u000e\u0010\u1009\u000f\u0011\u100a\u0010", new Object[]{"bitField0", "callStatus", new DirectionVerifier(), "sessionId", "participantId", "audioRoute", new PresentationTypeConverter(), "phoneNumber", "videoState", new PresentationTypeConverter(), "errorCode", "requestCode", "callAction", "timestampMillis", "sequence", "deadline", "reason", "state", ConnectionState2.VERIFIER, "enabled", "options", "payload"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                com.google.protobuf.Parser parser = CallRequest2.parser;
                if (parser == null) {
                    Class clazz = CallRequest2.class;
                    synchronized (clazz) {
                        parser = CallRequest2.parser;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            CallRequest2.parser = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return ((byte) 1);
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
