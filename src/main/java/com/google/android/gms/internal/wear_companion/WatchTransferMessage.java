package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** The phone's watch transfer request: whether the user is to be asked to switch phones (field 1). */
public final class WatchTransferMessage extends GeneratedMessageLite<WatchTransferMessage, WatchTransferMessage.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<WatchTransferMessage> parser;
    static final WatchTransferMessage DEFAULT_INSTANCE = new WatchTransferMessage();
    private int bitField0;
    private boolean isPhoneSwitchingRequested;

    static {
        GeneratedMessageLite.registerDefaultInstance(WatchTransferMessage.class, DEFAULT_INSTANCE);
    }

    private WatchTransferMessage() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchTransferMessage, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setIsPhoneSwitchingRequested(boolean value) {
            copyOnWrite();
            instance.isPhoneSwitchingRequested = value;
            instance.bitField0 |= 1;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchTransferMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0", "isPhoneSwitchingRequested"};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1007\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchTransferMessage> result = parser;
                if (result == null) {
                    synchronized (WatchTransferMessage.class) {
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
