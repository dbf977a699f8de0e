package com.google.android.gms.internal.wear_companion;

public final class RejectReasonMessage extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser PARSER = null;
    static final RejectReasonMessage DEFAULT_INSTANCE;
    private int bitField;
    private int reasonValue;
    private String primaryText = "";
    private String secondaryText = "";

    static {
        RejectReasonMessage rejectReasonMessage = new RejectReasonMessage();
        DEFAULT_INSTANCE = rejectReasonMessage;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(RejectReasonMessage.class, rejectReasonMessage);
    }

    private RejectReasonMessage() {
    }

    public static RejectReasonMessage parseFrom(byte[] bArr) throws com.google.protobuf.InvalidProtocolBufferException {
        return (RejectReasonMessage) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public final RejectReason getReason() {
        RejectReason reasonValue = RejectReason.forNumber(this.reasonValue);
        return reasonValue == null ? RejectReason.REJECT_REASON_UNKNOWN : reasonValue;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object obj, Object obj2) {
        int[] methodCases = FieldTypeSwitchMap.methodCases;
        if (i == null) {
            throw null;
        }
        switch (methodCases[i.ordinal()]) {
            case 1:
                return new RejectReasonMessage();
            case 2:
                return new RejectReasonMessageBuilder(null);
            case 3: {
                Object[] objArr = {"bitField", "primaryText", "reasonValue", RejectReasonValidator.INSTANCE, "secondaryText"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u100c\u0001\u0003\u1008\u0002", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                com.google.protobuf.Parser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (RejectReasonMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getPrimaryText() {
        return this.primaryText;
    }

    public final String getSecondaryText() {
        return this.secondaryText;
    }
}
