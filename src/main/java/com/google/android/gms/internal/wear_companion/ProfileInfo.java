package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** The requesting app in a provisioning request: its version code (field 1); field number chosen in this build. */
public final class ProfileInfo extends GeneratedMessageLite<ProfileInfo, ProfileInfo.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<ProfileInfo> parser;
    static final ProfileInfo DEFAULT_INSTANCE = new ProfileInfo();
    private int versionCode;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProfileInfo.class, DEFAULT_INSTANCE);
    }

    private ProfileInfo() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProfileInfo, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setVersionCode(int value) {
            copyOnWrite();
            instance.versionCode = value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProfileInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"versionCode"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ProfileInfo> result = parser;
                if (result == null) {
                    synchronized (ProfileInfo.class) {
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
