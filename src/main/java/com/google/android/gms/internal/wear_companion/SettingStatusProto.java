package com.google.android.gms.internal.wear_companion;

public final class SettingStatusProto extends ProtoMessage2 implements ProtoMessageOrBuilder {
    static final SettingStatusProto DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    int bitField0;
    int status = 1;
    private ProtoList items = ProtoMessage2.emptyProtoList();

    static {
        SettingStatusProto settingStatusProto = new SettingStatusProto();
        DEFAULT_INSTANCE = settingStatusProto;
        ProtoMessage2.registerDefaultInstance(SettingStatusProto.class, settingStatusProto);
    }

    private SettingStatusProto() {
    }

    public static RequestBuilder newBuilder() {
        return (RequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Stores the status and marks the field as present.
    static void setStatus(SettingStatusProto message, int value) {
        message.status = SettingStatus.getNumber(value);
        message.bitField0 |= 1;
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        int[] iArr = StatusCodeMap.ordinalMap;
        if (i == 0) {
            throw null;
        }
        switch (iArr[i - 1]) {
            case 1:
                return new SettingStatusProto();
            case 2:
                return new RequestBuilder(null);
            case 3:
                Object[] objArr = {"", "", EnumVisibilityChecker.INSTANCE, "", SettingStatusEnumInfo.class};
                return ProtoMessage2.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser2 messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SettingStatusProto.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyParser(DEFAULT_INSTANCE);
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
