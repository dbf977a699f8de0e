package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.ChannelClient;

import app.di.df_2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class zzbuu implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;
    private final javax.inject.Provider zzc;
    private final javax.inject.Provider zzd;
    private final javax.inject.Provider zze;

    public zzbuu(javax.inject.Provider channelClientProvider, javax.inject.Provider configurationProvider, javax.inject.Provider setupStateProvider, javax.inject.Provider setupStatusProvider, javax.inject.Provider dispatcherProvider) {
        this.zza = channelClientProvider;
        this.zzb = configurationProvider;
        this.zzc = setupStateProvider;
        this.zzd = setupStatusProvider;
        this.zze = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // Providers must be WearableChannelClientFactory and df_2 for these casts to succeed. Any other type throws
        // ClassCastException.
        ChannelClient client = ((WearableChannelClientFactory) zza).get();
        fa.b_2 configuration = ((df_2) zzb).a();
        SetupState setupState = (SetupState) zzc.get();
        eb.e_2 setupStatusModel = (eb.e_2) zzd.get();
        // The dispatcher is fetched from Dispatchers.getIO() on each call.
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
        // A new CdmPermissionSyncer is built on every call with freshly resolved arguments.
        return new CdmPermissionSyncer(client, configuration, setupState, setupStatusModel, dispatcher);
    }
}
