package com.google.android.gms.internal.wear_companion;

public final class BooleanSettings extends com.google.protobuf.GeneratedMessageLite<BooleanSettings, BooleanSettingsBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    static final BooleanSettings DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser parser;
    int bitField;
    boolean enabled;

    static {
        BooleanSettings booleanSettings = new BooleanSettings();
        DEFAULT_INSTANCE = booleanSettings;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(BooleanSettings.class, booleanSettings);
    }

    private BooleanSettings() {
    }

    public static BooleanSettingsBuilder newBuilder() {
        return (BooleanSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object argument1, Object argument2) {
        int[] switchMap = BuilderTag.methodSwitchMap;
        if (i == null) {
            throw null;
        }
        switch (switchMap[i.ordinal()]) {
            case 1:
                return new BooleanSettings();
            case 2:
                return new BooleanSettingsBuilder((BuilderTag) null);
            case 3:
                Object[] objArr = {"bitField", "enabled"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1007\u0000", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                com.google.protobuf.Parser messageParser2 = parser;
                if (messageParser2 == null) {
                    synchronized (BooleanSettings.class) {
                        messageParser2 = parser;
                        if (messageParser2 == null) {
                            messageParser2 = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
