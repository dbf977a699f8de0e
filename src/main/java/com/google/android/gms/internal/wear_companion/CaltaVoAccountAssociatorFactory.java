/*
 * Dagger factory that builds a new CaltaVoAccountAssociator on each get call from a
 * ConnectionClient and a SessionComponent taken from its two providers.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.ConnectionClient;

public final class CaltaVoAccountAssociatorFactory implements dagger.internal.Factory {
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider componentProvider;

    public CaltaVoAccountAssociatorFactory(javax.inject.Provider clientProvider, javax.inject.Provider componentProvider) {
        this.clientProvider = clientProvider;
        this.componentProvider = componentProvider;
    }

    @Override
    public final CaltaVoAccountAssociator get() {
        // Both providers are cast to concrete factory classes, so passing any other Provider
        // implementation makes get throw ClassCastException.
        ConnectionClient connectionClient = ((ConnectionClientProvider) this.clientProvider).get();
        SessionComponent sessionComponent = ((SessionComponentFactory) this.componentProvider).get();
        return new CaltaVoAccountAssociator(connectionClient, sessionComponent);
    }
}
