package com.google.android.gms.internal.wear_companion;

public final class zzcdi implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;
    private final zzijt zzc;
    private final zzijt zzd;
    private final zzijt zze;

    public zzcdi(
            zzijt daoProvider,
            zzijt carrierProvider,
            zzijt configProvider,
            zzijt clockProvider,
            zzijt loggerProvider) {
        this.zza = daoProvider;
        this.zzb = carrierProvider;
        this.zzc = configProvider;
        this.zzd = clockProvider;
        this.zze = loggerProvider;
    }

    @Override
    public final Object zzb() {
        zzcco dao = ((zzbyz) zza).zzb();
        com.google.android.libraries.wear.companion.esim.carrier.f_2 carrier =
                (com.google.android.libraries.wear.companion.esim.carrier.f_2) zzb.zzb();
        zzckx profileStore =
                (zzckx) zzc.zzb();
        zzatd dispatcher = ((zzatl) zzd).zzb();
        zzclb deviceInfoStore = new zzclb();
        return new zzcdh(dao, carrier, profileStore, dispatcher, deviceInfoStore);
    }
}
