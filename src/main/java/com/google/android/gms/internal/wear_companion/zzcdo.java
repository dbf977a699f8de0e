package com.google.android.gms.internal.wear_companion;

public final class zzcdo extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    static final zzcdo zzb;
    private static volatile com.google.protobuf.Parser zze;
    int zzf;
    String zzg;
    String zzh;
    String zzi;
    String zzj;
    String zzk;

    static {
        zzcdo defaultInstance = new zzcdo();
        zzb = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(zzcdo.class, defaultInstance);
    }

    private zzcdo() {
        String empty = "";
        this.zzg = empty;
        this.zzh = empty;
        this.zzi = empty;
        this.zzj = empty;
        this.zzk = empty;
    }

    public static zzcdn zza() {
        return (zzcdn) zzb.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        if (methodToInvoke == null) {
            throw null;
        }
        switch (zzcdm.zza[methodToInvoke.ordinal()]) {
            case 1:
                return new zzcdo();
            case 2:
                return new zzcdn(null);
            case 3:
                Object[] args = {"zzf", "zzg", "zzh", "zzi", "zzj", "zzk"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(zzb, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1008\u0004", args);
            case 4:
                return zzb;
            case 5:
                com.google.protobuf.Parser parser = zze;
                if (parser == null) {
                    synchronized (zzcdo.class) {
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
