package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** The watch's answer to "/device_info/android_id": a status (field 1) and the Android ID (field 2). */
public final class GetAndroidIdResponse extends GeneratedMessageLite<GetAndroidIdResponse, GetAndroidIdResponse.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<GetAndroidIdResponse> parser;
    static final GetAndroidIdResponse DEFAULT_INSTANCE = new GetAndroidIdResponse();
    private int bitField0;
    private int status = 1;
    private long androidId;

    static {
        GeneratedMessageLite.registerDefaultInstance(GetAndroidIdResponse.class, DEFAULT_INSTANCE);
    }

    private GetAndroidIdResponse() {
    }

    public static GetAndroidIdResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    /** A status the watch left out or that this phone does not know reads as STATUS_NOT_EXIST. */
    public AndroidIdStatus getStatus() {
        AndroidIdStatus result = (bitField0 & 1) != 0 ? AndroidIdStatus.forNumber(status) : null;
        return result == null ? AndroidIdStatus.STATUS_NOT_EXIST : result;
    }

    public long getAndroidId() {
        return androidId;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetAndroidIdResponse, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetAndroidIdResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0", "status", AndroidIdStatus.VERIFIER, "androidId"};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1002\u0001",
                        objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetAndroidIdResponse> result = parser;
                if (result == null) {
                    synchronized (GetAndroidIdResponse.class) {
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
