package com.google.android.gms.internal.wear_companion;

public final class zzcdr extends zzgyh implements zzhab {
    private static volatile zzhaj zze;
    static final zzcdr zzb = new zzcdr();
    int zzf;
    String zzg = "";
    zzcdo zzh;
    zzcdl zzi;
    zzcea zzj;

    static {
        zzgyh.zzab(zzcdr.class, zzb);
    }

    private zzcdr() {}

    public static zzcdq zza() {
        return (zzcdq) zzb.zzN();
    }

    public static zzcdr zzc() {
        return zzb;
    }

    @Override
    protected final Object zzaj(int methodToInvoke, Object arg0, Object arg1) {
        if (methodToInvoke == 0) {
            throw null;
        }
        switch (zzcdp.zza[methodToInvoke - 1]) {
            case 1:
                return new zzcdr();
            case 2:
                return new zzcdq(null);
            case 3:
                Object[] args = {"", "", "", "", ""};
                return zzgyh.zzY(zzb, "", args);
            case 4:
                return zzb;
            case 5:
                zzhaj parser = zze;
                if (parser == null) {
                    synchronized (zzcdr.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzgyc(zzb);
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
