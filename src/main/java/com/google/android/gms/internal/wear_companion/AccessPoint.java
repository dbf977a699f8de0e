package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** One access point of the watch's Wi-Fi scan (proto3: ssid 1, security 2, is_connected 3, is_saved 4, signal_strength 5). */
public final class AccessPoint extends GeneratedMessageLite<AccessPoint, AccessPoint.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<AccessPoint> parser;
    static final AccessPoint DEFAULT_INSTANCE = new AccessPoint();
    private String ssid_ = "";
    private int security_;
    private boolean isConnected_;
    private boolean isSaved_;
    private int signalStrength_;

    static {
        GeneratedMessageLite.registerDefaultInstance(AccessPoint.class, DEFAULT_INSTANCE);
    }

    private AccessPoint() {
    }

    public String getSsid() {
        return ssid_;
    }

    public AccessPointSecurity getSecurity() {
        return AccessPointSecurity.forNumber(security_);
    }

    public boolean isConnected() {
        return isConnected_;
    }

    public boolean isSaved() {
        return isSaved_;
    }

    public int getSignalStrength() {
        return signalStrength_;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AccessPoint();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"ssid_", "security_", "isConnected_", "isSaved_", "signalStrength_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\u0007\u0004\u0007\u0005\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AccessPoint> result = parser;
                if (result == null) {
                    synchronized (AccessPoint.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<AccessPoint, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
