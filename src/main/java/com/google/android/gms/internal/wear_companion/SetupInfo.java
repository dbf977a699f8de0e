package com.google.android.gms.internal.wear_companion;

/**
 * The setup logger's dimensions of one setup session (protobuf-lite message, fields 1..8 in
 * has-bit order): when it started, the app version, the watch's build, fingerprint and GMS
 * version, the watch's setup status, the last error code and the setup type.
 */
public final class SetupInfo extends com.google.protobuf.GeneratedMessageLite<SetupInfo, SetupInfo.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final SetupInfo DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<SetupInfo> PARSER;
    private int bitField0_;
    private long timestamp_;
    private String versionName_ = "";
    private String watchBuildVersion_ = "";
    private String wearOsBuildFingerprint_ = "";
    private String watchGmsVersion_ = "";
    private int status_;
    private long errorCode_;
    private int setupType_;

    /** How the watch was found when its details were read; 0 means not known yet. */
    public enum Status {
        UNKNOWN,
        FACTORY_RESET,
        IN_OOBE,
        FETCHED_FROM_GMS,
    }

    private SetupInfo() {
    }

    static {
        SetupInfo defaultInstance = new SetupInfo();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(SetupInfo.class, defaultInstance);
    }

    public static SetupInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public long getTimestamp() {
        return timestamp_;
    }

    public String getVersionName() {
        return versionName_;
    }

    public String getWatchBuildVersion() {
        return watchBuildVersion_;
    }

    public String getWearOsBuildFingerprint() {
        return wearOsBuildFingerprint_;
    }

    public String getWatchGmsVersion() {
        return watchGmsVersion_;
    }

    public int getStatus() {
        return status_;
    }

    public long getErrorCode() {
        return errorCode_;
    }

    public SetupType getSetupType() {
        return SetupType.values()[setupType_];
    }

    /** Whether the watch's build version has been set. */
    public boolean hasWatchInfo() {
        return (bitField0_ & 4) != 0;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SetupInfo, Builder>
            implements SetupInfoBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.timestamp_ = value;
            instance.bitField0_ |= 1;
            return this;
        }

        public Builder setVersionName(String value) {
            copyOnWrite();
            instance.versionName_ = value;
            instance.bitField0_ |= 2;
            return this;
        }

        public Builder setWatchBuildVersion(String value) {
            copyOnWrite();
            instance.watchBuildVersion_ = value;
            instance.bitField0_ |= 4;
            return this;
        }

        public Builder setWearOsBuildFingerprint(String value) {
            copyOnWrite();
            instance.wearOsBuildFingerprint_ = value;
            instance.bitField0_ |= 8;
            return this;
        }

        public Builder setWatchGmsVersion(String value) {
            copyOnWrite();
            instance.watchGmsVersion_ = value;
            instance.bitField0_ |= 16;
            return this;
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            instance.status_ = value;
            instance.bitField0_ |= 32;
            return this;
        }

        public Builder setStatus(Status value) {
            return setStatus(value.ordinal());
        }

        public Builder setErrorCode(long value) {
            copyOnWrite();
            instance.errorCode_ = value;
            instance.bitField0_ |= 64;
            return this;
        }

        @Override
        public Builder setSetupType(SetupType value) {
            if (value == null) {
                return this;
            }
            copyOnWrite();
            instance.setupType_ = value.ordinal();
            instance.bitField0_ |= 128;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SetupInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "timestamp_", "versionName_", "watchBuildVersion_",
                        "wearOsBuildFingerprint_", "watchGmsVersion_", "status_", "errorCode_", "setupType_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0008\u0000\u0001\u0001\u0008\u0008\u0000\u0000\u0000"
                        + "\u0001\u1002\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1008\u0004"
                        + "\u0006\u1004\u0005\u0007\u1002\u0006\u0008\u1004\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<SetupInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (SetupInfo.class) {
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
