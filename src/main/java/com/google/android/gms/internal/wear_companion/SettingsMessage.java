package com.google.android.gms.internal.wear_companion;

public final class SettingsMessage extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser PARSER = null;
    static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    int deviceType_;
    int flags_;
    int settingType_;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    private SettingsMessage() {
    }

    public static FlowStateBuilder newBuilder() {
        return (FlowStateBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static void access$14600(SettingsMessage message, DeviceType deviceType) {
        message.deviceType_ = deviceType.getNumber();
        message.flags_ |= 1;
    }

    static void access$14900(SettingsMessage message, FlowContext flowContext) {
        message.settingType_ = flowContext.getNumber();
        message.flags_ |= 2;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        int[] ordinalMap = BoolValueMessageSwitchMap.CASES;
        if (method == null) {
            throw null;
        }
        switch (ordinalMap[method.ordinal()]) {
            case 1:
                return new SettingsMessage();
            case 2:
                return new FlowStateBuilder((zzbs) null);
            case 3: {
                Object[] objArr = {"flags_", "deviceType_", DeviceTypeChecker.INSTANCE, "settingType_", FlowContextVerifier.verifier};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u100c\u0001", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Lazily create the parser with double-checked locking.
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
