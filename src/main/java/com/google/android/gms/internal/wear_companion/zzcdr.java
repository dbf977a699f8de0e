package com.google.android.gms.internal.wear_companion;

public final class zzcdr extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser zze;
    static final zzcdr zzb = new zzcdr();
    int zzf;
    String zzg = "";
    zzcdo zzh;
    zzcdl zzi;
    zzcea zzj;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(zzcdr.class, zzb);
    }

    private zzcdr() {}

    public static zzcdq zza() {
        return (zzcdq) zzb.createBuilder();
    }

    public static zzcdr zzc() {
        return zzb;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        if (methodToInvoke == null) {
            throw null;
        }
        switch (zzcdp.zza[methodToInvoke.ordinal()]) {
            case 1:
                return new zzcdr();
            case 2:
                return new zzcdq(null);
            case 3:
                Object[] args = {"zzf", "zzg", "zzh", "zzi", "zzj"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(zzb, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003", args);
            case 4:
                return zzb;
            case 5:
                com.google.protobuf.Parser parser = zze;
                if (parser == null) {
                    synchronized (zzcdr.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(zzb);
                            zze = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
