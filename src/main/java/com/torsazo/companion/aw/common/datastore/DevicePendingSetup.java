package com.torsazo.companion.aw.common.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A found device still waiting for its setup: when it was found, the device, how often its setup
 * was tried and the bond result the finder reported.
 */
public final class DevicePendingSetup extends GeneratedMessageLite<DevicePendingSetup, DevicePendingSetup.Builder>
        implements MessageLiteOrBuilder {
    private static final DevicePendingSetup DEFAULT_INSTANCE = new DevicePendingSetup();
    private static volatile Parser<DevicePendingSetup> parser;

    private int bitField;
    private long detectionTimeEpochMillis;
    private Device device;
    private int numSetupAttempts;
    private int bondResultFromCaltaVo;

    private DevicePendingSetup() {
    }

    public long getDetectionTimeEpochMillis() {
        return detectionTimeEpochMillis;
    }

    public Device getDevice() {
        return device == null ? Device.getDefaultInstance() : device;
    }

    public int getNumSetupAttempts() {
        return numSetupAttempts;
    }

    public int getBondResultFromCaltaVo() {
        return bondResultFromCaltaVo;
    }

    public static DevicePendingSetup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DevicePendingSetup, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setDetectionTimeEpochMillis(long value) {
            copyOnWrite();
            instance.bitField |= 1;
            instance.detectionTimeEpochMillis = value;
            return this;
        }

        public Builder setDevice(Device value) {
            copyOnWrite();
            instance.bitField |= 2;
            instance.device = value;
            return this;
        }

        public Builder setNumSetupAttempts(int value) {
            copyOnWrite();
            instance.bitField |= 4;
            instance.numSetupAttempts = value;
            return this;
        }

        public Builder setBondResultFromCaltaVo(int value) {
            copyOnWrite();
            instance.bitField |= 8;
            instance.bondResultFromCaltaVo = value;
            return this;
        }
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DevicePendingSetup();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1002\u0000\u0002\u1009\u0001\u0003\u1004\u0002\u0004\u1004\u0003",
                        new Object[] {"bitField", "detectionTimeEpochMillis", "device", "numSetupAttempts",
                                "bondResultFromCaltaVo"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DevicePendingSetup> result = parser;
                if (result == null) {
                    synchronized (DevicePendingSetup.class) {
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
        GeneratedMessageLite.registerDefaultInstance(DevicePendingSetup.class, DEFAULT_INSTANCE);
    }
}
