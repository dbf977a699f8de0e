package com.google.android.gms.internal.wear_companion;

public final class SettingPayloadProto extends ProtoMessage2 implements ProtoMessageOrBuilder {
    static final SettingPayloadProto DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    private int bitField0;
    private int count;
    private String name = "";
    private int status;
    private long timestamp;
    private String value = "";

    static {
        SettingPayloadProto settingPayloadProto = new SettingPayloadProto();
        DEFAULT_INSTANCE = settingPayloadProto;
        ProtoMessage2.registerDefaultInstance(SettingPayloadProto.class, settingPayloadProto);
    }

    private SettingPayloadProto() {
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        int[] iArr = SettingStatusSwitchMap.switchMap;
        if (i == 0) {
            throw null;
        }
        switch (iArr[i - 1]) {
            case 1:
                return new SettingPayloadProto();
            case 2:
                return new ProtoBuilder(null);
            case 3:
                Object[] objArr = {"", "", "", "", "", ""};
                return ProtoMessage2.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser2 messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SettingPayloadProto.class) {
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
