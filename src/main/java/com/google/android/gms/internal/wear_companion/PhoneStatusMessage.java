package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The watch's phone status request on {@code /incomingcall/incoming_call/phone_status_request} and the
 * phone's answer on {@code /incomingcall/incoming_call/phone_status_result} (proto2, numbers chosen in
 * this build): 1 the request's id, which the answer repeats; 2 the phone's call state ({@link PhoneCallState}).
 */
public final class PhoneStatusMessage extends GeneratedMessageLite<PhoneStatusMessage, PhoneStatusMessage.Builder> implements MessageLiteOrBuilder {
    static final PhoneStatusMessage DEFAULT_INSTANCE = new PhoneStatusMessage();
    private int bitField0_;
    private int requestId_;
    private int callState_;

    static {
        GeneratedMessageLite.registerDefaultInstance(PhoneStatusMessage.class, DEFAULT_INSTANCE);
    }

    private PhoneStatusMessage() {
    }

    /** Parses a request. */
    public static PhoneStatusMessage zzc(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder zzb() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /** Whether the request carries an id. */
    public boolean zzd() {
        return (bitField0_ & 1) != 0;
    }

    /** The request's id. */
    public int zza() {
        return requestId_;
    }

    /** The serialized message. */
    public byte[] zze() {
        return toByteArray();
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return LiteMessages.dynamicMethod(method, DEFAULT_INSTANCE, PhoneStatusMessage::new, Builder::new,
                () -> newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001",
                        new Object[] {"bitField0_", "requestId_", "callState_"}),
                () -> new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PhoneStatusMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /** Sets the id of the request answered. */
        public Builder zza(int requestId) {
            copyOnWrite();
            instance.bitField0_ |= 1;
            instance.requestId_ = requestId;
            return this;
        }

        /** Sets the phone's call state. */
        public Builder zzc(PhoneCallState callState) {
            copyOnWrite();
            instance.bitField0_ |= 2;
            instance.callState_ = callState.getNumber();
            return this;
        }

        public PhoneStatusMessage zzb() {
            return build();
        }
    }
}
