package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.ConnectionClient;

public final class zzbzg implements zzhkw {
    private final zzijt zza;

    public zzbzg(zzijt clientProvider) {
        this.zza = clientProvider;
    }

    @Override
    public final Object zzb() {
        // zza must be a zzbse; a new zzbzf is created on every call.
        ConnectionClient connectionClient = ((zzbse) this.zza).zzb();
        return new zzbzf(connectionClient);
    }
}
