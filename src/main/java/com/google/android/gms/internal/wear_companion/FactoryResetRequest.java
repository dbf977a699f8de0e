package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * The phone's factory reset request to a watch: whether to erase its eSIM profiles (field 1) and
 * whether to keep Wear OS flashed (field 2).
 */
public final class FactoryResetRequest extends GeneratedMessageLite<FactoryResetRequest, FactoryResetRequest.Builder> {
    private static final FactoryResetRequest DEFAULT_INSTANCE = new FactoryResetRequest();
    private static volatile Parser<FactoryResetRequest> parser;
    private boolean eraseEsimProfiles;
    private boolean keepWearOsFlashed;

    static {
        registerDefaultInstance(FactoryResetRequest.class, DEFAULT_INSTANCE);
    }

    private FactoryResetRequest() {
    }

    /** A new builder of the request. */
    public static Builder zza() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FactoryResetRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0007", new Object[] {"eraseEsimProfiles", "keepWearOsFlashed"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (FactoryResetRequest.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }

    /** Builds the request field by field. */
    public static final class Builder extends GeneratedMessageLite.Builder<FactoryResetRequest, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /** Sets whether the watch erases its eSIM profiles. */
        public Builder zza(boolean value) {
            copyOnWrite();
            instance.eraseEsimProfiles = value;
            return this;
        }

        /** Sets whether the watch keeps Wear OS flashed. */
        public Builder zzb(boolean value) {
            copyOnWrite();
            instance.keepWearOsFlashed = value;
            return this;
        }
    }
}
