package com.google.android.gms.internal.wear_companion;

/** A setting's value as a data item carries it: one of an int, a boolean, a string, a float, a long or bytes (oneof value). */
public final class SettingValue extends com.google.protobuf.GeneratedMessageLite<SettingValue, SettingValue.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser<SettingValue> PARSER = null;
    static final SettingValue DEFAULT_INSTANCE;
    private int valueCase = 0;
    private Object value;

    static {
        SettingValue message = new SettingValue();
        DEFAULT_INSTANCE = message;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(SettingValue.class, message);
    }

    private SettingValue() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (FieldTypeSwitchMap.methodCases[method.ordinal()]) {
            case 1:
                return new SettingValue();
            case 2:
                return new Builder();
            case 3: {
                Object[] objArr = {"value", "valueCase"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0001\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0037\u0000\u0002\u003a\u0000\u0003\u003b\u0000\u0004\u0034\u0000\u0005\u0035\u0000\u0006\u003d\u0000", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                com.google.protobuf.Parser<SettingValue> parser = PARSER;
                if (parser == null) {
                    synchronized (SettingValue.class) {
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

    /** Which value is set, as SettingsMigrationHandler reads it. */
    public SettingValueCase getValueCase() {
        return SettingValueCase.values()[valueCase == 0 ? 6 : valueCase - 1];
    }

    public boolean hasIntValue() {
        return valueCase == 1;
    }

    public int getIntValue() {
        return ((Integer) value);
    }

    public boolean hasBooleanValue() {
        return valueCase == 2;
    }

    public boolean getBooleanValue() {
        return ((Boolean) value);
    }

    public boolean hasStringValue() {
        return valueCase == 3;
    }

    public String getStringValue() {
        return ((String) value);
    }

    public boolean hasFloatValue() {
        return valueCase == 4;
    }

    public float getFloatValue() {
        return ((Float) value);
    }

    public boolean hasLongValue() {
        return valueCase == 5;
    }

    public long getLongValue() {
        return ((Long) value);
    }

    public boolean hasBytesValue() {
        return valueCase == 6;
    }

    public com.google.protobuf.ByteString getBytesValue() {
        return ((com.google.protobuf.ByteString) value);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SettingValue, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setIntVal(int value) {
            copyOnWrite();
            instance.valueCase = 1;
            instance.value = value;
            return this;
        }

        public final Builder setBoolVal(boolean value) {
            copyOnWrite();
            instance.valueCase = 2;
            instance.value = value;
            return this;
        }

        public final Builder setStringValue(String value) {
            copyOnWrite();
            instance.valueCase = 3;
            instance.value = value;
            return this;
        }

        public final Builder setFloatValue(float value) {
            copyOnWrite();
            instance.valueCase = 4;
            instance.value = value;
            return this;
        }

        public final Builder setLongValue(long value) {
            copyOnWrite();
            instance.valueCase = 5;
            instance.value = value;
            return this;
        }

        public final Builder setBytesValue(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.valueCase = 6;
            instance.value = value;
            return this;
        }
    }
}
