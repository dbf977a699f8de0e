package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** A carrier provisioning service's answer to ProvisionDevice: the outcome (field 1) and, on success, the SIM activation code (field 2); field numbers chosen in this build. */
public final class FetchResponse extends GeneratedMessageLite<FetchResponse, FetchResponse.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<FetchResponse> parser;
    static final FetchResponse DEFAULT_INSTANCE = new FetchResponse();
    private int resultCode;
    private String simActivationCode = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(FetchResponse.class, DEFAULT_INSTANCE);
    }

    private FetchResponse() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public FetchResultCode getResultCode() {
        return FetchResultCode.forNumber(resultCode);
    }

    public String getSimActivationCode() {
        return simActivationCode;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FetchResponse, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setResultCode(FetchResultCode value) {
            copyOnWrite();
            instance.resultCode = value.getNumber();
            return this;
        }

        public Builder setSimActivationCode(String value) {
            copyOnWrite();
            instance.simActivationCode = value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FetchResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"resultCode", "simActivationCode"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FetchResponse> result = parser;
                if (result == null) {
                    synchronized (FetchResponse.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
