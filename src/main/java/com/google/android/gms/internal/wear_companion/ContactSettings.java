package com.google.android.gms.internal.wear_companion;

public final class ContactSettings extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser PARSER;
    private com.google.protobuf.Internal.ProtobufList unknownFields = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    static final ContactSettings DEFAULT_INSTANCE = new ContactSettings();
    private int bitField;
    private int visibility = 1;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ContactSettings.class, DEFAULT_INSTANCE);
    }

    private ContactSettings() {
    }

    public static ContactSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        int[] methodIndices = zzba.zza;
        if (i == null) {
            throw null;
        }
        switch (methodIndices[i.ordinal()]) {
            case 1:
                return new ContactSettings();
            case 2:
                return new zzbb(null);
            case 3:
                Object[] objects = {"bitField", "visibility", zzbd.zza, "unknownFields", zzak.class};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u100c\u0000\u0002\u001b", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ContactSettings.class) {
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

    public final int getVisibilityValue() {
        int value = zzbe.zza(this.visibility);
        if (value == 0) {
            return zzbe.zza;
        }
        return value;
    }
}
