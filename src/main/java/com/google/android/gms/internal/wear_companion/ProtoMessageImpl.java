package com.google.android.gms.internal.wear_companion;

public final class ProtoMessageImpl extends GeneratedMessageLite implements ProtoMessageImplOrBuilder {
    private static volatile Parser PARSER;
    static final ProtoMessageImpl DEFAULT_INSTANCE = new ProtoMessageImpl();

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessageImpl.class, DEFAULT_INSTANCE);
    }

    private ProtoMessageImpl() {
    }

    @Override
    protected final Object dynamicMethod(int methodToInvoke, Object arg1, Object arg2) {
        int[] methodMap = ProtoMessageImplSwitchMap.methodToInvoke;
        if (methodToInvoke == 0) {
            throw null;
        }
        switch (methodMap[methodToInvoke - 1]) {
            case 1:
                return new ProtoMessageImpl();
            case 2:
                return new ProtoMessageBuilder(null);
            case 3:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", (Object[]) null);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser parser = PARSER;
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
