package com.google.android.gms.internal.wear_companion;

/** One message of the setup channel (`/setup/channel`, protobuf-lite, each framed by a 4-byte length): field 1 its type, then the part that type carries: 2 enrollment info, 3 status, 4 command, 5 event (heartbeat response), 6 connection info, 7 time, 8 system info. Field numbers chosen in this build. */
public final class SetupMessage extends com.google.protobuf.GeneratedMessageLite<SetupMessage, SetupMessage.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    private static final SetupMessage DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<SetupMessage> PARSER;
    private int type_;
    private EnrollmentInfo enrollmentInfo_;
    private WatchStatusMessage status_;
    private HeartbeatRequest command_;
    private HeartbeatResponse event_;
    private ConnectionInfo connectionInfo_;
    private TimeMessage time_;
    private SetupSystemInfo info_;

    private SetupMessage() {
    }

    static {
        SetupMessage defaultInstance = new SetupMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(SetupMessage.class, defaultInstance);
    }

    public static SetupMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static SetupMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public MessageType getMessageType() {
        return MessageType.forNumber(type_);
    }

    public EnrollmentInfo getEnrollmentInfo() {
        return enrollmentInfo_ == null ? EnrollmentInfo.getDefaultInstance() : enrollmentInfo_;
    }

    public WatchStatusMessage getStatus() {
        return status_ == null ? WatchStatusMessage.getDefaultInstance() : status_;
    }

    public HeartbeatRequest getCommand() {
        return command_ == null ? HeartbeatRequest.getDefaultInstance() : command_;
    }

    public HeartbeatResponse getEvent() {
        return event_ == null ? HeartbeatResponse.getDefaultInstance() : event_;
    }

    public ConnectionInfo getConnectionInfo() {
        return connectionInfo_ == null ? ConnectionInfo.getDefaultInstance() : connectionInfo_;
    }

    public TimeMessage getTime() {
        return time_ == null ? TimeMessage.getDefaultInstance() : time_;
    }

    public SetupSystemInfo getInfo() {
        return info_ == null ? SetupSystemInfo.getDefaultInstance() : info_;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SetupMessage, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public MessageType getType() {
            return instance.getMessageType();
        }

        public WatchStatusMessage getStatus() {
            return instance.getStatus();
        }

        public HeartbeatRequest getCommand() {
            return instance.getCommand();
        }

        public HeartbeatResponse getHeartbeatResponse() {
            return instance.getEvent();
        }

        public TimeMessage getTime() {
            return instance.getTime();
        }

        public Builder setType(MessageType value) {
            copyOnWrite();
            instance.type_ = value.getNumber();
            return this;
        }

        public Builder setEnrollmentInfo(EnrollmentInfo.Builder value) {
            copyOnWrite();
            instance.enrollmentInfo_ = value.build();
            return this;
        }

        public Builder setStatus(WatchStatusMessage value) {
            copyOnWrite();
            instance.status_ = value;
            return this;
        }

        public Builder setCommand(HeartbeatRequest value) {
            copyOnWrite();
            instance.command_ = value;
            return this;
        }

        public Builder setHeartbeatResponse(HeartbeatResponse value) {
            copyOnWrite();
            instance.event_ = value;
            return this;
        }

        public Builder setConnectionInfo(ConnectionInfo value) {
            copyOnWrite();
            instance.connectionInfo_ = value;
            return this;
        }

        public Builder setTime(TimeMessage value) {
            copyOnWrite();
            instance.time_ = value;
            return this;
        }

        public Builder setInfo(SetupSystemInfo value) {
            copyOnWrite();
            instance.info_ = value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SetupMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"type_", "enrollmentInfo_", "status_", "command_", "event_", "connectionInfo_", "time_", "info_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0008\u0000\u0000\u0001\u0008\u0008\u0000\u0000\u0000\u0001\u000c\u0002\u0009\u0003\u0009\u0004\u0009\u0005\u0009\u0006\u0009\u0007\u0009\u0008\u0009", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<SetupMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (SetupMessage.class) {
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
