package com.google.android.gms.internal.wear_companion;

/** A setting's value as a data item carries it: one of an int or a boolean (oneof value). */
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
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0037\u0000\u0002\u003a\u0000", objArr);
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
    }
}
