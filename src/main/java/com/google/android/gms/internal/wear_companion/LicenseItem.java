package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;

/** The data of an app or system license item the watch publishes (field 1: the key of the asset that holds the license). */
public final class LicenseItem extends GeneratedMessageLite<LicenseItem, LicenseItem.Builder> {
    private static final LicenseItem DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<LicenseItem> parser;
    private String assetKey_;

    static {
        LicenseItem instance = new LicenseItem();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LicenseItem.class, instance);
    }

    private LicenseItem() {
        assetKey_ = "";
    }

    public String getAssetKey() {
        return assetKey_;
    }

    public static LicenseItem parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LicenseItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LicenseItem, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LicenseItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"assetKey_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<LicenseItem> result = parser;
                if (result == null) {
                    synchronized (LicenseItem.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultInstanceBasedParser<LicenseItem>(DEFAULT_INSTANCE);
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
