package com.google.android.gms.internal.wear_companion;

public final class zzcdl extends zzgyh implements zzhab {
    static final zzcdl zzb;
    private static volatile zzhaj zze;
    int zzf;
    int zzh;
    String zzg;
    private String zzi;

    static {
        zzcdl defaultInstance = new zzcdl();
        zzb = defaultInstance;
        zzgyh.zzab(zzcdl.class, defaultInstance);
    }

    private zzcdl() {
        this.zzg = "";
        this.zzi = "";
    }

    public static zzcdk zza() {
        return (zzcdk) zzb.zzN();
    }

    @Override
    protected final Object zzaj(int methodToInvoke, Object arg0, Object arg1) {
        if (methodToInvoke == 0) {
            throw null;
        }
        switch (zzcdj.zza[methodToInvoke - 1]) {
            case 1:
                return new zzcdl();
            case 2:
                return new zzcdk(null);
            case 3:
                Object[] args = {"", "", "", ""};
                return zzgyh.zzY(zzb, "", args);
            case 4:
                return zzb;
            case 5:
                zzhaj parser = zze;
                if (parser == null) {
                    synchronized (zzcdl.class) {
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
