package com.google.android.gms.internal.wear_companion;

/** The calling app shown with a bridged call: its label and icon, and whether a notification carries the call. */
public final class CallMessage extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    static final CallMessage DEFAULT_INSTANCE = new CallMessage();
    private static volatile com.google.protobuf.Parser parser;
    int bitField0;
    String appName = "";
    com.google.protobuf.ByteString appIcon = com.google.protobuf.ByteString.EMPTY;
    boolean notificationCall;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(CallMessage.class, DEFAULT_INSTANCE);
    }

    private CallMessage() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (BoolValueMessageSwitchMap.CASES[method.ordinal()]) {
            case 1:
                return new CallMessage();
            case 2:
                return new Builder();
            case 3:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u100a\u0001\u0003\u1007\u0002", new Object[]{"bitField0", "appName", "appIcon", "notificationCall"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                com.google.protobuf.Parser result = parser;
                if (result == null) {
                    synchronized (CallMessage.class) {
                        result = parser;
                        if (result == null) {
                            result = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            case 6:
                return (byte) 1;
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder {
        Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAppName(String value) {
            copyOnWrite();
            CallMessage message = (CallMessage) instance;
            message.bitField0 |= 1;
            message.appName = value;
            return this;
        }

        public Builder setAppIcon(com.google.protobuf.ByteString value) {
            copyOnWrite();
            CallMessage message = (CallMessage) instance;
            message.bitField0 |= 2;
            message.appIcon = value;
            return this;
        }

        public Builder setNotificationCall(boolean value) {
            copyOnWrite();
            CallMessage message = (CallMessage) instance;
            message.bitField0 |= 4;
            message.notificationCall = value;
            return this;
        }
    }
}
