package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** The SIM profile status a provisioning request states: a label (field 1) and a status (field 2); field numbers chosen in this build. */
public final class ProfileStatusMessage extends GeneratedMessageLite<ProfileStatusMessage, ProfileStatusMessage.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<ProfileStatusMessage> parser;
    static final ProfileStatusMessage DEFAULT_INSTANCE = new ProfileStatusMessage();
    private String label = "";
    private int status;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProfileStatusMessage.class, DEFAULT_INSTANCE);
    }

    private ProfileStatusMessage() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProfileStatusMessage, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setLabel(String value) {
            copyOnWrite();
            instance.label = value;
            return this;
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            instance.status = value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProfileStatusMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"label", "status"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ProfileStatusMessage> result = parser;
                if (result == null) {
                    synchronized (ProfileStatusMessage.class) {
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
