package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.ConnectionClient;

public final class zzbzg implements dagger.internal.Factory {
    private final javax.inject.Provider zza;

    public zzbzg(javax.inject.Provider clientProvider) {
        this.zza = clientProvider;
    }

    @Override
    public final Object get() {
        // zza must be a WearableConnectionClientFactory; a new zzbzf is created on every call.
        ConnectionClient connectionClient = ((WearableConnectionClientFactory) this.zza).get();
        return new zzbzf(connectionClient);
    }
}
