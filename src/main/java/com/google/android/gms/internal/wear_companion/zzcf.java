package com.google.android.gms.internal.wear_companion;

/**
 * An audit record written to the data layer: the recording device and flow (1), when it was built
 * (2), the common consent event (3) or the setting (4) it is about, and what happened (5).
 */
public final class zzcf extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    static final zzcf zzb = new zzcf();
    private static volatile com.google.protobuf.Parser parser;
    int bitField0;
    SettingsMessage details;
    com.google.protobuf.Timestamp timestamp;
    int eventType;
    zzce source;
    int record;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(zzcf.class, zzb);
    }

    private zzcf() {
    }

    public static zzbw newBuilder() {
        return (zzbw) zzb.createBuilder();
    }

    public static zzcf parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (zzcf) com.google.protobuf.GeneratedMessageLite.parseFrom(zzb, data);
    }

    static void access$14600(zzcf message, SettingsMessage value) {
        value.getClass();
        message.details = value;
        message.bitField0 |= 1;
    }

    static void access$14900(zzcf message, com.google.protobuf.Timestamp value) {
        value.getClass();
        message.timestamp = value;
        message.bitField0 |= 2;
    }

    static void access$15300(zzcf message, UserControlledLoggingDataType value) {
        message.eventType = value.getNumber();
        message.bitField0 |= 4;
    }

    static void access$16100(zzcf message, zzce value) {
        value.getClass();
        message.source = value;
        message.bitField0 |= 8;
    }

    static void access$17000(zzcf message, zzbv value) {
        message.record = value.getNumber();
        message.bitField0 |= 16;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (BoolValueMessageSwitchMap.CASES[method.ordinal()]) {
            case 1:
                return new zzcf();
            case 2:
                return new zzbw((zzbs) null);
            case 3:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(zzb, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u100c\u0002\u0004\u1009\u0003\u0005\u100c\u0004",
                        new Object[]{"bitField0", "details", "timestamp", "eventType", zzby.zza, "source", "record", zzbu.zza});
            case 4:
                return zzb;
            case 5:
                com.google.protobuf.Parser result = parser;
                if (result == null) {
                    synchronized (zzcf.class) {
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
}
