package com.google.android.gms.internal.wear_companion;

import android.content.Context;

import com.google.android.gms.wearable.NodeClient;

/**
 * Factory for NodeClient. No client is cached here: each zzb() call reads the Context again and
 * asks the module for a client.
 */
public final class zzbsh implements zzhkw {
    private final zzbsc zza;
    private final zzijt zzb;

    public zzbsh(zzbsc module, zzijt contextProvider) {
        this.zza = module;
        this.zzb = contextProvider;
    }

    @Override
    public final NodeClient zzb() {
        // The provider must supply a Context, or the cast throws ClassCastException.
        Context context = (Context) this.zzb.zzb();
        NodeClient client = zza.zze(context);
        zzhlb.zzb(client);
        return client;
    }
}
