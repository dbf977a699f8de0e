package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

/** The access points that the watch's Wi-Fi scan found (proto3: repeated AccessPoint access_point = 1). */
public final class AccessPointList extends GeneratedMessageLite<AccessPointList, AccessPointList.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<AccessPointList> parser;
    static final AccessPointList DEFAULT_INSTANCE = new AccessPointList();
    private Internal.ProtobufList<AccessPoint> accessPoint_ = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(AccessPointList.class, DEFAULT_INSTANCE);
    }

    private AccessPointList() {
    }

    public static AccessPointList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public List<AccessPoint> getAccessPointList() {
        return accessPoint_;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AccessPointList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"accessPoint_", AccessPoint.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AccessPointList> result = parser;
                if (result == null) {
                    synchronized (AccessPointList.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<AccessPointList, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
