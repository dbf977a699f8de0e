package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;

/** A licenses data request sent to the watch on LicensePaths.LICENSE_PATH (field 1: the default options). */
public final class DataRequest extends GeneratedMessageLite<DataRequest, DataRequest.Builder> {
    private static final DataRequest DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<DataRequest> parser;
    private DefaultOptions defaultOptions_;

    static {
        DataRequest instance = new DataRequest();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DataRequest.class, instance);
    }

    private DataRequest() {
    }

    public DefaultOptions getDefaultOptions() {
        return defaultOptions_ == null ? DefaultOptions.getDefaultInstance() : defaultOptions_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static DataRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DataRequest, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setDefaultOptions(DefaultOptions value) {
            copyOnWrite();
            instance.defaultOptions_ = value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DataRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", new Object[]{"defaultOptions_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<DataRequest> result = parser;
                if (result == null) {
                    synchronized (DataRequest.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultInstanceBasedParser<DataRequest>(DEFAULT_INSTANCE);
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
