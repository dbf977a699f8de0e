package com.google.android.gms.internal.wear_companion;

/** The setting an audit record is about: its feature name (1) and setting name (2). */
public final class zzce extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    static final zzce zzb = new zzce();
    private static volatile com.google.protobuf.Parser parser;
    int bitField0;
    String featureName = "";
    String settingName = "";

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(zzce.class, zzb);
    }

    private zzce() {
    }

    public static Builder newBuilder() {
        return (Builder) zzb.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (BoolValueMessageSwitchMap.CASES[method.ordinal()]) {
            case 1:
                return new zzce();
            case 2:
                return new Builder();
            case 3:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(zzb, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001",
                        new Object[]{"bitField0", "featureName", "settingName"});
            case 4:
                return zzb;
            case 5:
                com.google.protobuf.Parser result = parser;
                if (result == null) {
                    synchronized (zzce.class) {
                        result = parser;
                        if (result == null) {
                            result = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(zzb);
                            parser = result;
                        }
                    }
                }
                return result;
            case 6:
                return (byte) 1;
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    /** SettingAuditEvent names the feature name field iccid and the setting name field peerId. */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder {
        Builder() {
            super(zzb);
        }

        public Builder setIccid(String value) {
            copyOnWrite();
            value.getClass();
            ((zzce) instance).featureName = value;
            ((zzce) instance).bitField0 |= 1;
            return this;
        }

        public Builder setPeerId(String value) {
            copyOnWrite();
            value.getClass();
            ((zzce) instance).settingName = value;
            ((zzce) instance).bitField0 |= 2;
            return this;
        }
    }
}
