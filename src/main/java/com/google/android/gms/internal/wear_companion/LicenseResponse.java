package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;

/** The watch's reply to a licenses data request (field 1: whether it publishes the data item). */
public final class LicenseResponse extends GeneratedMessageLite<LicenseResponse, LicenseResponse.Builder> {
    private static final LicenseResponse DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<LicenseResponse> parser;
    private boolean result_;

    static {
        LicenseResponse instance = new LicenseResponse();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LicenseResponse.class, instance);
    }

    private LicenseResponse() {
    }

    public boolean getResult() {
        return result_;
    }

    public static LicenseResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LicenseResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LicenseResponse, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LicenseResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[]{"result_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<LicenseResponse> result = parser;
                if (result == null) {
                    synchronized (LicenseResponse.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultInstanceBasedParser<LicenseResponse>(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
