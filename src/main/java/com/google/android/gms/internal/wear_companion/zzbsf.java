package com.google.android.gms.internal.wear_companion;

import android.content.Context;

import com.google.android.gms.wearable.ConsentClient;

/**
 * Factory for ConsentClient. No client is cached here: each zzb() call reads the Context again and
 * asks the module for a client.
 */
public final class zzbsf implements zzhkw {
    private final zzbsc zza;
    private final zzijt zzb;

    public zzbsf(zzbsc module, zzijt contextProvider) {
        this.zza = module;
        this.zzb = contextProvider;
    }

    @Override
    public final ConsentClient zzb() {
        // The provider must supply a Context, or the cast throws ClassCastException.
        Context context = (Context) this.zzb.zzb();
        ConsentClient client = zza.zzc(context);
        zzhlb.zzb(client);
        return client;
    }
}
