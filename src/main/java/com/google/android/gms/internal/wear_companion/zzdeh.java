package com.google.android.gms.internal.wear_companion;

public final class zzdeh implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;

    public zzdeh(
        zzijt dispatcherProvider,
        zzijt dataClientProvider
    ) {
        this.zza = dispatcherProvider;
        this.zzb = dataClientProvider;
    }

    @Override
    public final Object zzb() {
        // The first provider must be a zzdem; its zzb() builds a new zzdek, so each zzdef gets its
        // own.
        zzdem dispatcherProvider = (zzdem) zza;
        zzdek dismissalHandler = dispatcherProvider.zzb();
        zzaqd dataClient = (zzaqd) zzb.zzb();
        return new zzdef(dismissalHandler, dataClient);
    }
}
