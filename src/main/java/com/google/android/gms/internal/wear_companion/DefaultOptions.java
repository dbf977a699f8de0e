package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;

/** The options of a licenses data request; it has no fields. */
public final class DefaultOptions extends GeneratedMessageLite<DefaultOptions, DefaultOptions.Builder> {
    private static final DefaultOptions DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<DefaultOptions> parser;

    static {
        DefaultOptions instance = new DefaultOptions();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DefaultOptions.class, instance);
    }

    private DefaultOptions() {
    }

    public static DefaultOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DefaultOptions, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DefaultOptions();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", new Object[]{});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<DefaultOptions> result = parser;
                if (result == null) {
                    synchronized (DefaultOptions.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultInstanceBasedParser<DefaultOptions>(DEFAULT_INSTANCE);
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
