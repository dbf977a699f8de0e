package com.torsazo.companion.aw.common.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/** The app's stored preferences (a proto DataStore): the one device waiting for its setup. */
public final class Preferences extends GeneratedMessageLite<Preferences, Preferences.Builder>
        implements MessageLiteOrBuilder {
    private static final Preferences DEFAULT_INSTANCE = new Preferences();
    private static volatile Parser<Preferences> parser;

    private int bitField;
    private DevicePendingSetup devicePendingSetup;

    private Preferences() {
    }

    public boolean hasDevicePendingSetup() {
        return (bitField & 1) != 0;
    }

    public DevicePendingSetup getDevicePendingSetup() {
        return devicePendingSetup == null ? DevicePendingSetup.getDefaultInstance() : devicePendingSetup;
    }

    public static Preferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Preferences parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Preferences prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Preferences, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setDevicePendingSetup(DevicePendingSetup value) {
            copyOnWrite();
            instance.bitField |= 1;
            instance.devicePendingSetup = value;
            return this;
        }

        public Builder clearDevicePendingSetup() {
            copyOnWrite();
            instance.bitField &= ~1;
            instance.devicePendingSetup = null;
            return this;
        }
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Preferences();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000",
                        new Object[] {"bitField", "devicePendingSetup"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Preferences> result = parser;
                if (result == null) {
                    synchronized (Preferences.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(Preferences.class, DEFAULT_INSTANCE);
    }
}
