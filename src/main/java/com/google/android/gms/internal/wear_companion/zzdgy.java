package com.google.android.gms.internal.wear_companion;

import android.content.Context;

public final class zzdgy implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;

    public zzdgy(
        zzijt contextProvider,
        zzijt dumpableProvider
    ) {
        this.zza = contextProvider;
        this.zzb = dumpableProvider;
    }

    /**
     * Each call builds a new zzdgw from the provided Context and zzdhx, and nothing is cached.
     */
    @Override
    public final zzdgw zzb() {
        Context context = (Context) zza.zzb();
        zzdhx dumpable = (zzdhx) zzb.zzb();
        return new zzdgw(context, dumpable);
    }
}
