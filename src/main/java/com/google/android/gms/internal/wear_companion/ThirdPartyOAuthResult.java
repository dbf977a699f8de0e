package com.google.android.gms.internal.wear_companion;

/** The phone's answer to a watch app's OAuth request (/authentication/3p_oauth_result): request id, package name and the redirect URL. */
public final class ThirdPartyOAuthResult extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser PARSER = null;
    static final ThirdPartyOAuthResult DEFAULT_INSTANCE;
    private int bitField;
    private int requestId;
    private String packageName = "";
    private String responseUrl = "";

    static {
        ThirdPartyOAuthResult response = new ThirdPartyOAuthResult();
        DEFAULT_INSTANCE = response;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ThirdPartyOAuthResult.class, response);
    }

    private ThirdPartyOAuthResult() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (FieldTypeSwitchMap.methodCases[method.ordinal()]) {
            case 1:
                return new ThirdPartyOAuthResult();
            case 2:
                return new Builder();
            case 3: {
                Object[] objArr = {"bitField", "requestId", "packageName", "responseUrl"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1008\u0001\u0003\u1008\u0002", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ThirdPartyOAuthResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder zza(int requestId) {
            copyOnWrite();
            ThirdPartyOAuthResult message = (ThirdPartyOAuthResult) this.instance;
            message.bitField |= 1;
            message.requestId = requestId;
            return this;
        }

        public final Builder zzb(String packageName) {
            copyOnWrite();
            ThirdPartyOAuthResult message = (ThirdPartyOAuthResult) this.instance;
            message.bitField |= 2;
            message.packageName = packageName;
            return this;
        }

        public final Builder zzc(String responseUrl) {
            copyOnWrite();
            ThirdPartyOAuthResult message = (ThirdPartyOAuthResult) this.instance;
            message.bitField |= 4;
            message.responseUrl = responseUrl;
            return this;
        }
    }
}
