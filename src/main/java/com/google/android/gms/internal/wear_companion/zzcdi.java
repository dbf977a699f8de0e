/*
 * Dagger factory that creates a new zzcdh on each get call from a DAO, a carrier helper, a zzckx
 * store and an IO dispatcher holder, each pulled from its provider at that moment, plus a freshly
 * made zzclb.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzcdi implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;
    private final javax.inject.Provider zzc;
    private final javax.inject.Provider zzd;
    private final javax.inject.Provider zze;

    /**
     * Only stores the providers; nothing is resolved until get runs.
     */
    public zzcdi(
            javax.inject.Provider daoProvider,
            javax.inject.Provider carrierProvider,
            javax.inject.Provider configProvider,
            javax.inject.Provider clockProvider,
            javax.inject.Provider loggerProvider) {
        this.zza = daoProvider;
        this.zzb = carrierProvider;
        this.zzc = configProvider;
        this.zzd = clockProvider;
        this.zze = loggerProvider;
    }

    @Override
    public final Object get() {
        EsimProfileDao dao = ((zzbyz) zza).get();
        com.google.android.libraries.wear.companion.esim.carrier.f_2 carrier =
                (com.google.android.libraries.wear.companion.esim.carrier.f_2) zzb.get();
        zzckx profileStore =
                (zzckx) zzc.get();
        IoDispatcherHolder dispatcher = ((IoScopeFactory) zzd).get();
        // Created directly rather than injected, so every zzcdh gets its own zzclb instance.
        zzclb deviceInfoStore = new zzclb();
        return new zzcdh(dao, carrier, profileStore, dispatcher, deviceInfoStore);
    }
}
