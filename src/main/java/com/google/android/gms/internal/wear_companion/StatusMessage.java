package com.google.android.gms.internal.wear_companion;

public final class StatusMessage extends com.google.protobuf.GeneratedMessageLite implements StatusMessageOrBuilder {
    private static volatile com.google.protobuf.Parser PARSER;
    static final StatusMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String address = "";
    private String status = "";

    private StatusMessage() {
    }

    public static StatusMessage parseFrom(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
        return (StatusMessage) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    static {
        StatusMessage statusMessage = new StatusMessage();
        DEFAULT_INSTANCE = statusMessage;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(StatusMessage.class, statusMessage);
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg, Object extra) {
        int[] cases = MethodInvokeMap.ordinals;
        if (method == null) {
            throw null;
        }
        switch (cases[method.ordinal()]) {
            case 1:
                return new StatusMessage();
            case 2:
                return new DisconnectInfoBuilder(null);
            case 3:
                Object[] data = new Object[]{"bitField0", "address", "status"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001", data);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    Class lockClass = StatusMessage.class;
                    synchronized (lockClass) {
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

    public final String getAddress() {
        return this.address;
    }

    public final String getStatus() {
        return this.status;
    }

}
