/*
 * Supplies a WifiClient for injection: get reads a Context from its provider, passes it to the
 * WearableClientModule's wifiClient, and rejects a null result.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;

import com.google.android.gms.wearable.WifiClient;

public final class WearableWifiClientFactory implements dagger.internal.Factory {
    private final WearableClientModule zza;
    private final javax.inject.Provider zzb;

    public WearableWifiClientFactory(WearableClientModule module, javax.inject.Provider contextProvider) {
        this.zza = module;
        this.zzb = contextProvider;
    }

    @Override
    public final WifiClient get() {
        Context context = (Context) this.zzb.get();
        WifiClient client = zza.wifiClient(context);
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so get
        // never returns null.
        dagger.internal.Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
