package com.google.android.gms.internal.wear_companion;

public final class WatchProfile extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    static final WatchProfile DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    int bitField0;
    int disconnectCode;
    private int reservedFlags;
    String sessionId = "";
    String accountId = "";
    String detailMessage = "";

    private WatchProfile() {
    }

    static {
        WatchProfile watchProfile = new WatchProfile();
        DEFAULT_INSTANCE = watchProfile;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(WatchProfile.class, watchProfile);
    }

    public static ProtoBuilderWithFields newBuilder() {
        return (ProtoBuilderWithFields) DEFAULT_INSTANCE.createBuilder();
    }

    static void setDisconnectCode(WatchProfile watchProfile, DisconnectCode code) {
        watchProfile.disconnectCode = code.getNumber();
        watchProfile.bitField0 |= 1;
    }

    static void setSessionId(WatchProfile watchProfile, String sessionId) {
        sessionId.getClass();
        watchProfile.bitField0 |= 2;
        watchProfile.sessionId = sessionId;
    }

    static void setAccountId(WatchProfile watchProfile, String accountId) {
        accountId.getClass();
        watchProfile.bitField0 |= 4;
        watchProfile.accountId = accountId;
    }

    static void setDetailMessage(WatchProfile watchProfile, String detailMessage) {
        detailMessage.getClass();
        watchProfile.bitField0 |= 8;
        watchProfile.detailMessage = detailMessage;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg1, Object arg2) {
        int[] ordinalMap = StateSwitchMapAlt.ordinalMap;
        if (i == null) {
            throw null;
        }
        switch (ordinalMap[i.ordinal()]) {
            case 1:
                return new WatchProfile();
            case 2:
                return new ProtoBuilderWithFields(null);
            case 3:
                Object[] objects = {"bitField0", "disconnectCode", DisconnectCodeValidator.INSTANCE, "sessionId", "accountId", "detailMessage", "reservedFlags"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1004\u0004", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WatchProfile.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
