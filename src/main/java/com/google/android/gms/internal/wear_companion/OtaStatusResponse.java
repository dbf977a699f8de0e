package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The watch's OTA status, its answer to the phone's status request and its later updates (proto3,
 * field numbers chosen here): 1 status, an {@link OtaStatus} (1 state, an {@link OtaState}; 2 update
 * info, an {@link UpdateInfo} (1 target build number); 3 error, an {@link OtaError} (1 unrecoverable)).
 */
public final class OtaStatusResponse extends GeneratedMessageLite<OtaStatusResponse, OtaStatusResponse.Builder> implements MessageLiteOrBuilder {
    static final OtaStatusResponse DEFAULT_INSTANCE = new OtaStatusResponse();
    private OtaStatus status_;

    static {
        GeneratedMessageLite.registerDefaultInstance(OtaStatusResponse.class, DEFAULT_INSTANCE);
    }

    private OtaStatusResponse() {
    }

    public static OtaStatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public OtaStatus getStatus() {
        return status_ == null ? OtaStatus.DEFAULT_INSTANCE : status_;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return LiteMessages.dynamicMethod(method, DEFAULT_INSTANCE, OtaStatusResponse::new, Builder::new,
                () -> newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", new Object[] {"status_"}),
                () -> new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<OtaStatusResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setStatus(OtaStatus status) {
            copyOnWrite();
            instance.status_ = status;
            return this;
        }
    }

    /** The watch's OTA state, with the update it found or the error it met. */
    public static final class OtaStatus extends GeneratedMessageLite<OtaStatus, OtaStatus.Builder> implements MessageLiteOrBuilder {
        static final OtaStatus DEFAULT_INSTANCE = new OtaStatus();
        private int state_;
        private UpdateInfo updateInfo_;
        private OtaError error_;

        static {
            GeneratedMessageLite.registerDefaultInstance(OtaStatus.class, DEFAULT_INSTANCE);
        }

        private OtaStatus() {
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        /** null for a state this phone does not know. */
        public OtaState getState() {
            return OtaState.forNumber(state_);
        }

        public UpdateInfo getUpdateInfo() {
            return updateInfo_ == null ? UpdateInfo.DEFAULT_INSTANCE : updateInfo_;
        }

        public OtaError getError() {
            return error_ == null ? OtaError.DEFAULT_INSTANCE : error_;
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            return LiteMessages.dynamicMethod(method, DEFAULT_INSTANCE, OtaStatus::new, Builder::new,
                () -> newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\t\u0003\t", new Object[] {"state_", "updateInfo_", "error_"}),
                () -> new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
        }

        public static final class Builder extends GeneratedMessageLite.Builder<OtaStatus, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setState(OtaState state) {
                copyOnWrite();
                instance.state_ = state.getNumber();
                return this;
            }

            public Builder setUpdateInfo(UpdateInfo updateInfo) {
                copyOnWrite();
                instance.updateInfo_ = updateInfo;
                return this;
            }

            public Builder setError(OtaError error) {
                copyOnWrite();
                instance.error_ = error;
                return this;
            }
        }
    }

    /** The update the watch found. */
    public static final class UpdateInfo extends GeneratedMessageLite<UpdateInfo, UpdateInfo.Builder> implements MessageLiteOrBuilder {
        static final UpdateInfo DEFAULT_INSTANCE = new UpdateInfo();
        private String targetBuildNumber_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(UpdateInfo.class, DEFAULT_INSTANCE);
        }

        private UpdateInfo() {
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public String getTargetBuildNumber() {
            return targetBuildNumber_;
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            return LiteMessages.dynamicMethod(method, DEFAULT_INSTANCE, UpdateInfo::new, Builder::new,
                () -> newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[] {"targetBuildNumber_"}),
                () -> new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UpdateInfo, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setTargetBuildNumber(String targetBuildNumber) {
                copyOnWrite();
                instance.targetBuildNumber_ = targetBuildNumber;
                return this;
            }
        }
    }

    /** The error the watch met. */
    public static final class OtaError extends GeneratedMessageLite<OtaError, OtaError.Builder> implements MessageLiteOrBuilder {
        static final OtaError DEFAULT_INSTANCE = new OtaError();
        private boolean unrecoverable_;

        static {
            GeneratedMessageLite.registerDefaultInstance(OtaError.class, DEFAULT_INSTANCE);
        }

        private OtaError() {
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public boolean getUnrecoverable() {
            return unrecoverable_;
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            return LiteMessages.dynamicMethod(method, DEFAULT_INSTANCE, OtaError::new, Builder::new,
                () -> newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[] {"unrecoverable_"}),
                () -> new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
        }

        public static final class Builder extends GeneratedMessageLite.Builder<OtaError, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setUnrecoverable(boolean unrecoverable) {
                copyOnWrite();
                instance.unrecoverable_ = unrecoverable;
                return this;
            }
        }
    }
}
