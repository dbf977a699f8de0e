package com.google.android.gms.internal.wear_companion;

public final class BooleanSettings extends ProtoMessage<BooleanSettings, BooleanSettingsBuilder> implements MessageOrBuilder {
    static final BooleanSettings DEFAULT_INSTANCE;
    private static volatile MessageParser2 parser;
    int bitField;
    boolean enabled;

    static {
        BooleanSettings booleanSettings = new BooleanSettings();
        DEFAULT_INSTANCE = booleanSettings;
        ProtoMessage.registerDefaultInstance(BooleanSettings.class, booleanSettings);
    }

    private BooleanSettings() {
    }

    public static BooleanSettingsBuilder newBuilder() {
        return (BooleanSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.android.gms.internal.wear_companion.ProtoMessage
    protected final Object dynamicMethod(int i, Object argument1, Object argument2) {
        int[] switchMap = BuilderTag.methodSwitchMap;
        if (i == 0) {
            throw null;
        }
        switch (switchMap[i - 1]) {
            case 1:
                return new BooleanSettings();
            case 2:
                return new BooleanSettingsBuilder((BuilderTag) null);
            case 3:
                Object[] objArr = {"", ""};
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser2 messageParser2 = parser;
                if (messageParser2 == null) {
                    synchronized (BooleanSettings.class) {
                        messageParser2 = parser;
                        if (messageParser2 == null) {
                            messageParser2 = new LazyParser(DEFAULT_INSTANCE);
                            parser = messageParser2;
                        }
                    }
                }
                return messageParser2;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static void access$14600(BooleanSettings booleanSettings, boolean enabled) {
        booleanSettings.bitField |= 1;
        booleanSettings.enabled = enabled;
    }
}
