package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.ChannelClient;

import app.di.df_2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class zzbuu implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;
    private final zzijt zzc;
    private final zzijt zzd;
    private final zzijt zze;

    public zzbuu(zzijt channelClientProvider, zzijt configurationProvider, zzijt setupStateProvider, zzijt setupStatusProvider, zzijt dispatcherProvider) {
        this.zza = channelClientProvider;
        this.zzb = configurationProvider;
        this.zzc = setupStateProvider;
        this.zzd = setupStatusProvider;
        this.zze = dispatcherProvider;
    }

    @Override
    public final Object zzb() {
        // Providers must be zzbsd and df_2 for these casts to succeed. Any other type throws
        // ClassCastException.
        ChannelClient client = ((zzbsd) zza).zzb();
        fa.b_2 configuration = ((df_2) zzb).a();
        zzeyr setupState = (zzeyr) zzc.zzb();
        eb.e_2 setupStatusModel = (eb.e_2) zzd.zzb();
        // The dispatcher is fetched from Dispatchers.getIO() on each call.
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        zzhlb.zzb(dispatcher);
        // A new zzbus is built on every call with freshly resolved arguments.
        return new zzbus(client, configuration, setupState, setupStatusModel, dispatcher);
    }
}
