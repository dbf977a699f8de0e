package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A request to a carrier provisioning service's ProvisionDevice: the SIM profile status (field 1),
 * the watch (field 2), its EID (field 3) and the requesting app (field 4); field numbers chosen in
 * this build.
 */
public final class ProvisionDeviceRequest extends GeneratedMessageLite<ProvisionDeviceRequest, ProvisionDeviceRequest.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<ProvisionDeviceRequest> parser;
    static final ProvisionDeviceRequest DEFAULT_INSTANCE = new ProvisionDeviceRequest();
    private ProfileStatusMessage status;
    private DeviceInfo deviceInfo;
    private String eventId = "";
    private ProfileInfo profile;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProvisionDeviceRequest.class, DEFAULT_INSTANCE);
    }

    private ProvisionDeviceRequest() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /** The EID of the watch's eUICC. */
    public String getEventId() {
        return eventId;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProvisionDeviceRequest, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setStatus(ProfileStatusMessage value) {
            copyOnWrite();
            instance.status = value;
            return this;
        }

        public Builder setDeviceInfo(DeviceInfo value) {
            copyOnWrite();
            instance.deviceInfo = value;
            return this;
        }

        public Builder setEventId(String value) {
            copyOnWrite();
            instance.eventId = value;
            return this;
        }

        public Builder setProfile(ProfileInfo.Builder value) {
            copyOnWrite();
            instance.profile = value.build();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProvisionDeviceRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"status", "deviceInfo", "eventId", "profile"};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\t\u0002\t\u0003\u0208\u0004\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ProvisionDeviceRequest> result = parser;
                if (result == null) {
                    synchronized (ProvisionDeviceRequest.class) {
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

    /**
     * The watch in a provisioning request: Wear version (field 1), platform (2), Wear build (3), OS
     * version (4) and device model (5); field numbers chosen in this build.
     */
    public static final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder>
            implements MessageLiteOrBuilder {
        private static volatile Parser<DeviceInfo> parser;
        static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
        private String wearVersion = "";
        private String platform = "";
        private String wearBuild = "";
        private String osVersion = "";
        private String deviceModel = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(DeviceInfo.class, DEFAULT_INSTANCE);
        }

        private DeviceInfo() {
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DeviceInfo, Builder>
                implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setWearVersion(String value) {
                copyOnWrite();
                instance.wearVersion = value;
                return this;
            }

            public Builder setPlatform(String value) {
                copyOnWrite();
                instance.platform = value;
                return this;
            }

            public Builder setWearBuild(String value) {
                copyOnWrite();
                instance.wearBuild = value;
                return this;
            }

            public Builder setOsVersion(String value) {
                copyOnWrite();
                instance.osVersion = value;
                return this;
            }

            public Builder setDeviceModel(String value) {
                copyOnWrite();
                instance.deviceModel = value;
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeviceInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"wearVersion", "platform", "wearBuild", "osVersion", "deviceModel"};
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208",
                            objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DeviceInfo> result = parser;
                    if (result == null) {
                        synchronized (DeviceInfo.class) {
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
}
