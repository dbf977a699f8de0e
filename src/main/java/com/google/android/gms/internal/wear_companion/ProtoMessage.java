package com.google.android.gms.internal.wear_companion;

public final class ProtoMessage extends ProtoMessage2 implements ProtoMessageOrBuilder {
    static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser2 parser;
    private int bitField;
    private String name = "";

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        ProtoMessage2.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    private ProtoMessage() {
    }

    public final String getName() {
        return this.name;
    }

    @Override
    protected final Object dynamicMethod(int i, Object arg0, Object arg1) {
        int[] methodIndex = ProtoMessageMethodMap.methodIndex;
        if (i == 0) {
            throw null;
        }
        switch (methodIndex[i - 1]) {
            case 1 -> {
                return new ProtoMessage();
            }
            case 2 -> {
                return new ProtoBuilder2();
            }
            case 3 -> {
                return ProtoMessage2.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 4 -> {
                return DEFAULT_INSTANCE;
            }
            case 5 -> {
                MessageParser2 messageParser2 = parser;
                if (messageParser2 == null) {
                    synchronized (ProtoMessage.class) {
                        messageParser2 = parser;
                        if (messageParser2 == null) {
                            messageParser2 = new LazyParser(DEFAULT_INSTANCE);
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

    public static ProtoMessage parseFrom(byte[] arrBArr) throws ParseException2 {
        return (ProtoMessage) ProtoMessage2.parseFrom(DEFAULT_INSTANCE, arrBArr);
    }
}
