package com.google.android.gms.internal.wear_companion;

public final class zzcdl extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    static final zzcdl zzb;
    private static volatile com.google.protobuf.Parser zze;
    int zzf;
    int zzh;
    String zzg;
    private String zzi;

    static {
        zzcdl defaultInstance = new zzcdl();
        zzb = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(zzcdl.class, defaultInstance);
    }

    private zzcdl() {
        this.zzg = "";
        this.zzi = "";
    }

    public static zzcdk zza() {
        return (zzcdk) zzb.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        if (methodToInvoke == null) {
            throw null;
        }
        switch (zzcdj.zza[methodToInvoke.ordinal()]) {
            case 1:
                return new zzcdl();
            case 2:
                return new zzcdk(null);
            case 3:
                Object[] args = {"zzf", "zzg", "zzh", "zzi"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(zzb, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1004\u0001\u0003\u1008\u0002", args);
            case 4:
                return zzb;
            case 5:
                com.google.protobuf.Parser parser = zze;
                if (parser == null) {
                    synchronized (zzcdl.class) {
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
