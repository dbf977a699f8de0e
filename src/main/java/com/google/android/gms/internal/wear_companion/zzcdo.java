package com.google.android.gms.internal.wear_companion;

public final class zzcdo extends zzgyh implements zzhab {
    static final zzcdo zzb;
    private static volatile zzhaj zze;
    int zzf;
    String zzg;
    String zzh;
    String zzi;
    String zzj;
    String zzk;

    static {
        zzcdo defaultInstance = new zzcdo();
        zzb = defaultInstance;
        zzgyh.zzab(zzcdo.class, defaultInstance);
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
        return (zzcdn) zzb.zzN();
    }

    @Override
    protected final Object zzaj(int methodToInvoke, Object arg0, Object arg1) {
        if (methodToInvoke == 0) {
            throw null;
        }
        switch (zzcdm.zza[methodToInvoke - 1]) {
            case 1:
                return new zzcdo();
            case 2:
                return new zzcdn(null);
            case 3:
                Object[] args = {"", "", "", "", "", ""};
                return zzgyh.zzY(zzb, "", args);
            case 4:
                return zzb;
            case 5:
                zzhaj parser = zze;
                if (parser == null) {
                    synchronized (zzcdo.class) {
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
