package com.google.android.gms.internal.wear_companion;

/** The payload of a setting's data item: its value and the time it was written (newest wins). */
public final class SettingItem extends com.google.protobuf.GeneratedMessageLite<SettingItem, SettingItem.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser<SettingItem> PARSER = null;
    static final SettingItem DEFAULT_INSTANCE;
    private int bitField;
    private SettingValue settingValue;
    private long timestamp;

    static {
        SettingItem message = new SettingItem();
        DEFAULT_INSTANCE = message;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(SettingItem.class, message);
    }

    private SettingItem() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (FieldTypeSwitchMap.methodCases[method.ordinal()]) {
            case 1:
                return new SettingItem();
            case 2:
                return new Builder();
            case 3: {
                Object[] objArr = {"bitField", "settingValue", "timestamp"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1002\u0001", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                com.google.protobuf.Parser<SettingItem> parser = PARSER;
                if (parser == null) {
                    synchronized (SettingItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static SettingItem parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public boolean hasSettingValue() {
        return (bitField & 1) != 0;
    }

    public SettingValue getSettingValue() {
        return settingValue == null ? SettingValue.DEFAULT_INSTANCE : settingValue;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SettingItem, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setSettingValue(SettingValue value) {
            copyOnWrite();
            instance.bitField |= 1;
            instance.settingValue = value;
            return this;
        }

        public final Builder setSettingValue(SettingValue.Builder value) {
            return setSettingValue(value.build());
        }

        public final Builder setTimestamp(long value) {
            copyOnWrite();
            instance.bitField |= 2;
            instance.timestamp = value;
            return this;
        }
    }
}
