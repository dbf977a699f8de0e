/*
 * Supplies a ConsentClient for injection: get reads a Context from its provider, passes it to the
 * WearableClientModule's consentClient, and rejects a null result.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;

import com.google.android.gms.wearable.ConsentClient;

public final class WearableConsentClientFactory implements dagger.internal.Factory {
    private final WearableClientModule zza;
    private final javax.inject.Provider zzb;

    public WearableConsentClientFactory(WearableClientModule module, javax.inject.Provider contextProvider) {
        this.zza = module;
        this.zzb = contextProvider;
    }

    @Override
    public final ConsentClient get() {
        // The Context is read on every call, and a provider that yields another type throws
        // ClassCastException here.
        Context context = (Context) this.zzb.get();
        ConsentClient client = zza.consentClient(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
