package com.google.android.gms.internal.wear_companion;

/**
 * An entry of SettingStatusProto's repeated items field. No code reads an entry's fields, so it
 * declares none: what it carries is kept as unknown fields.
 */
public final class SettingStatusEnumInfo extends com.google.protobuf.GeneratedMessageLite<SettingStatusEnumInfo, SettingStatusEnumInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static final SettingStatusEnumInfo DEFAULT_INSTANCE = new SettingStatusEnumInfo();
    private static volatile com.google.protobuf.Parser<SettingStatusEnumInfo> PARSER;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(SettingStatusEnumInfo.class, DEFAULT_INSTANCE);
    }

    private SettingStatusEnumInfo() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SettingStatusEnumInfo, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SettingStatusEnumInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<SettingStatusEnumInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (SettingStatusEnumInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
