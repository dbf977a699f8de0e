package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;

/** The data of the watch's licenses index item (field 1: the app license paths, field 2: the system license partitions). */
public final class LicensesIndex extends GeneratedMessageLite<LicensesIndex, LicensesIndex.Builder> {
    private static final LicensesIndex DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<LicensesIndex> parser;
    private com.google.protobuf.Internal.ProtobufList<String> appLicenses_;
    private com.google.protobuf.Internal.ProtobufList<String> systemLicenses_;

    static {
        LicensesIndex instance = new LicensesIndex();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LicensesIndex.class, instance);
    }

    private LicensesIndex() {
        appLicenses_ = GeneratedMessageLite.emptyProtobufList();
        systemLicenses_ = GeneratedMessageLite.emptyProtobufList();
    }

    public java.util.List<String> getAppLicensesList() {
        return appLicenses_;
    }

    public java.util.List<String> getSystemLicensesList() {
        return systemLicenses_;
    }

    public static LicensesIndex parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LicensesIndex getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LicensesIndex, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LicensesIndex();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u021a\u0002\u021a", new Object[]{"appLicenses_", "systemLicenses_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<LicensesIndex> result = parser;
                if (result == null) {
                    synchronized (LicensesIndex.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultInstanceBasedParser<LicensesIndex>(DEFAULT_INSTANCE);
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
