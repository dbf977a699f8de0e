package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** A message of the accounts transfer channel: the phone's start request (field 2), the watch's call (field 3) or transfer bytes (field 4), with their kind (field 1). Field numbers chosen here. */
public final class WearMessage extends GeneratedMessageLite<WearMessage, WearMessage.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<WearMessage> parser;
    static final WearMessage DEFAULT_INSTANCE = new WearMessage();
    private int kind_;
    private SettingStatusProto request_;
    private TransferCall call_;
    private TransferPayload payload_;

    static {
        GeneratedMessageLite.registerDefaultInstance(WearMessage.class, DEFAULT_INSTANCE);
    }

    private WearMessage() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static WearMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public WearMessageKind getKind() {
        return WearMessageKind.forNumber(kind_);
    }

    public boolean hasCall() {
        return call_ != null;
    }

    public TransferCall getCall() {
        return call_ == null ? TransferCall.DEFAULT_INSTANCE : call_;
    }

    public boolean hasPayload() {
        return payload_ != null;
    }

    public TransferPayload getPayload() {
        return payload_ == null ? TransferPayload.DEFAULT_INSTANCE : payload_;
    }

    /** What the message carries, for the logs. */
    public String getName() {
        return request_ != null ? "REQUEST" : call_ != null ? "CALL_" + getCall().getKind() : payload_ != null ? "PAYLOAD" : getKind().name();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WearMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setKind(WearMessageKind kind) {
            copyOnWrite();
            instance.kind_ = kind.getNumber();
            return this;
        }

        public Builder setRequest(RequestBuilder request) {
            copyOnWrite();
            instance.request_ = (SettingStatusProto) request.build();
            return this;
        }

        public Builder setCall(TransferCall.Builder call) {
            copyOnWrite();
            instance.call_ = call.build();
            return this;
        }

        public Builder setPayload(TransferPayload.Builder payload) {
            copyOnWrite();
            instance.payload_ = payload.build();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WearMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"kind_", "request_", "call_", "payload_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0009\u0003\u0009\u0004\u0009", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WearMessage> result = parser;
                if (result == null) {
                    synchronized (WearMessage.class) {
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
