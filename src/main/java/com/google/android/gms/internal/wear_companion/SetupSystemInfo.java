package com.google.android.gms.internal.wear_companion;

/** A watch's system info on the setup channel (protobuf-lite message): field 1 its version, field 2 the capability version, field 3 the setup capabilities (packed, SystemFeature in declaration order from 1). */
public final class SetupSystemInfo extends com.google.protobuf.GeneratedMessageLite<SetupSystemInfo, SetupSystemInfo.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final SetupSystemInfo DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<SetupSystemInfo> PARSER;
    private int infoVersion_;
    private int capabilityVersion_;
    private com.google.protobuf.Internal.IntList setupCapabilities_ = emptyIntList();

    private SetupSystemInfo() {
    }

    static {
        SetupSystemInfo defaultInstance = new SetupSystemInfo();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(SetupSystemInfo.class, defaultInstance);
    }

    public static SetupSystemInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public SystemInfoVersion getInfoVersion() {
        return SystemInfoVersion.forNumber(infoVersion_);
    }

    public SetupCapabilityVersion getCapabilityVersion() {
        return SetupCapabilityVersion.forNumber(capabilityVersion_);
    }

    /** The features the watch reports; numbers this build does not know are left out. */
    public java.util.List<SystemFeature> getSetupCapabilitiesList() {
        java.util.List<SystemFeature> features = new java.util.ArrayList<>();
        for (int i = 0; i < setupCapabilities_.size(); i++) {
            int index = setupCapabilities_.getInt(i) - 1;
            if (index >= 0 && index < SystemFeature.values().length) {
                features.add(SystemFeature.values()[index]);
            }
        }
        return features;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SetupSystemInfo, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setInfoVersion(SystemInfoVersion value) {
            copyOnWrite();
            instance.infoVersion_ = value.getNumber();
            return this;
        }

        public Builder setCapabilityVersion(SetupCapabilityVersion value) {
            copyOnWrite();
            instance.capabilityVersion_ = value.getNumber();
            return this;
        }

        public Builder addSetupCapabilities(SystemFeature value) {
            copyOnWrite();
            if (!instance.setupCapabilities_.isModifiable()) {
                instance.setupCapabilities_ = mutableCopy(instance.setupCapabilities_);
            }
            instance.setupCapabilities_.addInt(value.ordinal() + 1);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SetupSystemInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"infoVersion_", "capabilityVersion_", "setupCapabilities_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u000c\u0002\u000c\u0003\u002c", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<SetupSystemInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (SetupSystemInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
