package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.ByteString;

/**
 * A watch's deep link message (AssistantActivationDeepLinkListener): its type (field 1), and the
 * activation info (2) and account info (3) it carries as serialized messages.
 */
public final class DeepLinkMessage extends com.google.protobuf.GeneratedMessageLite<DeepLinkMessage, DeepLinkMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser<DeepLinkMessage> PARSER = null;
    static final DeepLinkMessage DEFAULT_INSTANCE;
    private int bitField;
    private int type;
    private ByteString activationInfo = ByteString.EMPTY;
    private ByteString accountInfo = ByteString.EMPTY;

    static {
        DeepLinkMessage message = new DeepLinkMessage();
        DEFAULT_INSTANCE = message;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(DeepLinkMessage.class, message);
    }

    private DeepLinkMessage() {
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (FieldTypeSwitchMap.methodCases[method.ordinal()]) {
            case 1:
                return new DeepLinkMessage();
            case 2:
                return new Builder();
            case 3: {
                Object[] objArr = {"bitField", "type", "activationInfo", "accountInfo"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u100a\u0001\u0003\u100a\u0002", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                com.google.protobuf.Parser<DeepLinkMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (DeepLinkMessage.class) {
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

    public static DeepLinkMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public DeepLinkType getType() {
        return DeepLinkType.forNumber(type);
    }

    public boolean hasActivationInfo() {
        return (bitField & 2) != 0;
    }

    public ByteString getActivationInfo() {
        return activationInfo;
    }

    public boolean hasAccountInfo() {
        return (bitField & 4) != 0;
    }

    public ByteString getAccountInfo() {
        return accountInfo;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DeepLinkMessage, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
