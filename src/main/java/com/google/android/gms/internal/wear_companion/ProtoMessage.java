package com.google.android.gms.internal.wear_companion;

public final class ProtoMessage extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser parser;
    private int bitField;
    private String name = "";

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    private ProtoMessage() {
    }

    public final String getName() {
        return this.name;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        int[] methodIndex = ProtoMessageMethodMap.methodIndex;
        if (i == null) {
            throw null;
        }
        switch (methodIndex[i.ordinal()]) {
            case 1 -> {
                return new ProtoMessage();
            }
            case 2 -> {
                return new ProtoBuilder2();
            }
            case 3 -> {
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1008\u0000", new Object[]{"bitField", "name"});
            }
            case 4 -> {
                return DEFAULT_INSTANCE;
            }
            case 5 -> {
                com.google.protobuf.Parser messageParser2 = parser;
                if (messageParser2 == null) {
                    synchronized (ProtoMessage.class) {
                        messageParser2 = parser;
                        if (messageParser2 == null) {
                            messageParser2 = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = messageParser2;
                        }
                    }
                }
                return messageParser2;
            }
            case 6 -> {
                return (byte) 1;
            }
            case 7 -> {
                return null;
            }
            default -> {
                throw new UnsupportedOperationException();
            }
        }
    }

    public static ProtoMessage parseFrom(byte[] arrBArr) throws com.google.protobuf.InvalidProtocolBufferException {
        return (ProtoMessage) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arrBArr);
    }
}
