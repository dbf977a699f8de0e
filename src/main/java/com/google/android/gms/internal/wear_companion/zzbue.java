package com.google.android.gms.internal.wear_companion;

import android.content.Context;

public final class zzbue implements zzhkw {
    private final zzijt zza;

    public zzbue(zzijt contextProvider) {
        this.zza = contextProvider;
    }

    @Override
    public final zzbuc zzb() {
        // Builds a new zzbuc with the provider's Context on every call.
        Context context = (Context) zza.zzb();
        return new zzbuc(context);
    }
}
