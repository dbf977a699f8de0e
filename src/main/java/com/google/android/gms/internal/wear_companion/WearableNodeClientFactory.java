/*
 * Supplies a NodeClient for injection: get reads a Context from its provider, passes it to the
 * WearableClientModule's nodeClient, and rejects a null result.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;

import com.google.android.gms.wearable.NodeClient;

public final class WearableNodeClientFactory implements dagger.internal.Factory {
    private final WearableClientModule zza;
    private final javax.inject.Provider zzb;

    public WearableNodeClientFactory(WearableClientModule module, javax.inject.Provider contextProvider) {
        this.zza = module;
        this.zzb = contextProvider;
    }

    @Override
    public final NodeClient get() {
        // The Context is read on every call, and a provider that yields another type throws
        // ClassCastException here.
        Context context = (Context) this.zzb.get();
        NodeClient client = zza.nodeClient(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
