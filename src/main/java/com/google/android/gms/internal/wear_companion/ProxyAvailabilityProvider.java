/*
 * Dagger factory that takes a Context from its provider on each get() call. It hands the Context
 * to the shared factory in ProxyFactoryHolder to obtain a LocationConsentChecker.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;

public final class ProxyAvailabilityProvider implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;

    public ProxyAvailabilityProvider(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final LocationConsentChecker get() {
        return ProxyFactoryHolder.INSTANCE.createChecker((Context) this.contextProvider.get());
    }
}
