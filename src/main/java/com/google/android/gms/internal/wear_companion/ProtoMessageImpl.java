package com.google.android.gms.internal.wear_companion;

public final class ProtoMessageImpl extends com.google.protobuf.GeneratedMessageLite implements ProtoMessageImplOrBuilder {
    private static volatile com.google.protobuf.Parser PARSER;
    static final ProtoMessageImpl DEFAULT_INSTANCE = new ProtoMessageImpl();

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ProtoMessageImpl.class, DEFAULT_INSTANCE);
    }

    private ProtoMessageImpl() {
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
        int[] methodMap = ProtoMessageImplSwitchMap.methodToInvoke;
        if (methodToInvoke == null) {
            throw null;
        }
        switch (methodMap[methodToInvoke.ordinal()]) {
            case 1:
                return new ProtoMessageImpl();
            case 2:
                return new ProtoMessageBuilder(null);
            case 3:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", (Object[]) null);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageImpl.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
