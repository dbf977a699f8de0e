package com.google.android.gms.internal.wear_companion;

public final class SettingStatusProto extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    static final SettingStatusProto DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    int bitField0;
    int status = 1;
    private com.google.protobuf.Internal.ProtobufList items = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();

    static {
        SettingStatusProto settingStatusProto = new SettingStatusProto();
        DEFAULT_INSTANCE = settingStatusProto;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(SettingStatusProto.class, settingStatusProto);
    }

    private SettingStatusProto() {
    }

    public static RequestBuilder newBuilder() {
        return (RequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Stores the status and marks the field as present.
    static void setStatus(SettingStatusProto message, int value) {
        message.status = ModeConstants.identity(value);
        message.bitField0 |= 1;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object obj, Object obj2) {
        int[] iArr = StateSwitchMap2.ordinalMap;
        if (i == null) {
            throw null;
        }
        switch (iArr[i.ordinal()]) {
            case 1:
                return new SettingStatusProto();
            case 2:
                return new RequestBuilder(null);
            case 3:
                Object[] objArr = {"bitField0", "status", EnumVisibilityChecker.INSTANCE, "items", SettingStatusEnumInfo.class};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u100c\u0000\u0002\u001b", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                com.google.protobuf.Parser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SettingStatusProto.class) {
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
