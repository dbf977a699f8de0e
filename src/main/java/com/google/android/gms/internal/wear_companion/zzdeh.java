package com.google.android.gms.internal.wear_companion;

public final class zzdeh implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;

    public zzdeh(
        javax.inject.Provider dispatcherProvider,
        javax.inject.Provider dataClientProvider
    ) {
        this.zza = dispatcherProvider;
        this.zzb = dataClientProvider;
    }

    @Override
    public final Object get() {
        // The first provider must be a zzdem; its zzb() builds a new zzdek, so each DataItemDeletionHandlerImpl gets its
        // own.
        zzdem dispatcherProvider = (zzdem) zza;
        zzdek dismissalHandler = dispatcherProvider.get();
        RegisterableDataClient dataClient = (RegisterableDataClient) zzb.get();
        return new DataItemDeletionHandlerImpl(dismissalHandler, dataClient);
    }
}
