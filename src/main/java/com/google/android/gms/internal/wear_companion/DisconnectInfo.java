package com.google.android.gms.internal.wear_companion;

/** Why a call ended: the telecom disconnect code with its description, label and reason. */
public final class DisconnectInfo extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    static final DisconnectInfo DEFAULT_INSTANCE = new DisconnectInfo();
    private static volatile com.google.protobuf.Parser parser;
    int bitField0;
    int code;
    String description = "";
    String label = "";
    String reason = "";

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(DisconnectInfo.class, DEFAULT_INSTANCE);
    }

    private DisconnectInfo() {
    }

    static void access$14600(DisconnectInfo message, DisconnectCode value) {
        message.code = value.getNumber();
        message.bitField0 |= 1;
    }

    static void access$14900(DisconnectInfo message, String value) {
        value.getClass();
        message.bitField0 |= 2;
        message.description = value;
    }

    static void access$15300(DisconnectInfo message, String value) {
        value.getClass();
        message.bitField0 |= 4;
        message.label = value;
    }

    static void access$16100(DisconnectInfo message, String value) {
        value.getClass();
        message.bitField0 |= 8;
        message.reason = value;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (BoolValueMessageSwitchMap.CASES[method.ordinal()]) {
            case 1:
                return new DisconnectInfo();
            case 2:
                return new Builder();
            case 3:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003", new Object[]{"bitField0", "code", new DisconnectCodeVerifier(), "description", "label", "reason"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                com.google.protobuf.Parser result = parser;
                if (result == null) {
                    synchronized (DisconnectInfo.class) {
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

        public Builder setCode(DisconnectCode value) {
            copyOnWrite();
            access$14600((DisconnectInfo) instance, value);
            return this;
        }

        public Builder setDescription(String value) {
            copyOnWrite();
            access$14900((DisconnectInfo) instance, value);
            return this;
        }

        public Builder setLabel(String value) {
            copyOnWrite();
            access$15300((DisconnectInfo) instance, value);
            return this;
        }

        public Builder setReason(String value) {
            copyOnWrite();
            access$16100((DisconnectInfo) instance, value);
            return this;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
