package com.google.android.gms.internal.wear_companion;

public final class SettingPayloadProto extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    static final SettingPayloadProto DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    private int bitField0;
    private int count;
    private String name = "";
    private int status;
    private long timestamp;
    private String value = "";

    static {
        SettingPayloadProto settingPayloadProto = new SettingPayloadProto();
        DEFAULT_INSTANCE = settingPayloadProto;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(SettingPayloadProto.class, settingPayloadProto);
    }

    private SettingPayloadProto() {
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object obj, Object obj2) {
        int[] iArr = SettingStatusSwitchMap.switchMap;
        if (i == null) {
            throw null;
        }
        switch (iArr[i.ordinal()]) {
            case 1:
                return new SettingPayloadProto();
            case 2:
                return new ProtoBuilder(null);
            case 3:
                Object[] objArr = {"bitField0", "count", "name", "status", "timestamp", "value"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1008\u0001\u0003\u1004\u0002\u0004\u1002\u0003\u0005\u1008\u0004", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                com.google.protobuf.Parser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SettingPayloadProto.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
