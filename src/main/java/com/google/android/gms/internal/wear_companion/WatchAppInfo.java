package com.google.android.gms.internal.wear_companion;

/** One app installed on the watch, as the watch stores it in its watch apps data item. */
public final class WatchAppInfo extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    static final WatchAppInfo DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    private int bitField0;
    private String packageName = "";
    private String appName = "";
    private String assetKey = "";
    private int notificationPermissionDefaultState;
    private boolean isValid;

    static {
        WatchAppInfo watchAppInfo = new WatchAppInfo();
        DEFAULT_INSTANCE = watchAppInfo;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(WatchAppInfo.class, watchAppInfo);
    }

    private WatchAppInfo() {
    }

    public static WatchAppInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (WatchAppInfo) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAssetKey() {
        return this.assetKey;
    }

    public PermissionDefaultState getNotificationPermissionDefaultState() {
        return PermissionDefaultState.forNumber(this.notificationPermissionDefaultState);
    }

    public boolean isValid() {
        return this.isValid;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object obj, Object obj2) {
        switch (i) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchAppInfo();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"bitField0", "packageName", "appName", "assetKey", "notificationPermissionDefaultState", "isValid"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1004\u0003\u0005\u1007\u0004", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (WatchAppInfo.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
