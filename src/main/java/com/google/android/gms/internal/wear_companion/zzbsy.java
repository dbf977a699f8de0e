package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.TelephonyClient;

public final class zzbsy implements zzhkw {
    private final zzijt zza;

    public zzbsy(zzijt clientProvider) {
        this.zza = clientProvider;
    }

    @Override
    public final Object zzb() {
        // The provider must yield a TelephonyClient, or the cast fails before zzbsx is built.
        TelephonyClient client = (TelephonyClient) zza.zzb();
        return new zzbsx(client);
    }
}
