package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The watch's check-in status: its answer to the phone's check-in request and its later updates
 * (proto3: 1 status, a GmsCheckInStatus).
 */
public final class GmsCheckInResponse extends GeneratedMessageLite<GmsCheckInResponse, GmsCheckInResponse.Builder> implements MessageLiteOrBuilder {
    static final GmsCheckInResponse DEFAULT_INSTANCE = new GmsCheckInResponse();
    private int status_;

    static {
        GeneratedMessageLite.registerDefaultInstance(GmsCheckInResponse.class, DEFAULT_INSTANCE);
    }

    private GmsCheckInResponse() {
    }

    public static GmsCheckInResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /** UNKNOWN for a number this phone does not know. */
    public GmsCheckInStatus getStatus() {
        GmsCheckInStatus status = GmsCheckInStatus.forNumber(status_);
        return status == null ? GmsCheckInStatus.UNKNOWN : status;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return LiteMessages.dynamicMethod(method, DEFAULT_INSTANCE, GmsCheckInResponse::new, Builder::new,
                () -> newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", new Object[] {"status_"}),
                () -> new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GmsCheckInResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setStatus(GmsCheckInStatus status) {
            copyOnWrite();
            instance.status_ = status.getNumber();
            return this;
        }
    }
}
