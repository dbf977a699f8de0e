package com.google.android.gms.internal.wear_companion;

/** A watch app's OAuth request (/authentication/3p_oauth): request id, package name and request URL. */
public final class ThirdPartyOAuthRequest extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser PARSER = null;
    static final ThirdPartyOAuthRequest DEFAULT_INSTANCE;
    private int bitField;
    private int requestId;
    private String packageName = "";
    private String requestUrl = "";

    static {
        ThirdPartyOAuthRequest request = new ThirdPartyOAuthRequest();
        DEFAULT_INSTANCE = request;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ThirdPartyOAuthRequest.class, request);
    }

    private ThirdPartyOAuthRequest() {
    }

    public static ThirdPartyOAuthRequest parseFrom(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
        return (ThirdPartyOAuthRequest) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public final int zza() {
        return this.requestId;
    }

    public final String zzc() {
        return this.packageName;
    }

    public final String zzd() {
        return this.requestUrl;
    }

    public final boolean zze() {
        return (this.bitField & 1) != 0;
    }

    public final boolean zzf() {
        return (this.bitField & 2) != 0;
    }

    public final boolean zzg() {
        return (this.bitField & 4) != 0;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (FieldTypeSwitchMap.methodCases[method.ordinal()]) {
            case 1:
                return new ThirdPartyOAuthRequest();
            case 2:
                return new Builder();
            case 3: {
                Object[] objArr = {"bitField", "requestId", "packageName", "requestUrl"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1008\u0001\u0003\u1008\u0002", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ThirdPartyOAuthRequest.class) {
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
    }
}
