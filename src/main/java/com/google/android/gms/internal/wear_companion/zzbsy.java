/*
 * Dagger factory that builds a new zzbsx on every call to get, from the TelephonyClient its
 * provider yields.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.TelephonyClient;

public final class zzbsy implements dagger.internal.Factory {
    private final javax.inject.Provider zza;

    public zzbsy(javax.inject.Provider clientProvider) {
        this.zza = clientProvider;
    }

    @Override
    public final Object get() {
        // The provider must yield a TelephonyClient, or this cast throws ClassCastException.
        TelephonyClient client = (TelephonyClient) zza.get();
        return new zzbsx(client);
    }
}
