/*
 * Dagger factory that turns a Context provider into CompanionDeviceManagerWrapper instances on
 * demand.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;

public final class CompanionDeviceManagerWrapperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider zza;

    public CompanionDeviceManagerWrapperFactory(javax.inject.Provider contextProvider) {
        this.zza = contextProvider;
    }

    @Override
    public final CompanionDeviceManagerWrapper get() {
        // Builds a new wrapper with the provider's Context on every call.
        Context context = (Context) zza.get();
        return new CompanionDeviceManagerWrapper(context);
    }
}
