/*
 * Dagger factory that builds a new ConnectionTypeModelImpl on each get(), passing it the value
 * from the injected provider.
 */
package com.google.android.gms.internal.wear_companion;

public final class ConnectionStoreProvider implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public ConnectionStoreProvider(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The provider is cast to WearDaoProvider before its own get() is called, so any other
        // provider type throws ClassCastException.
        return new ConnectionTypeModelImpl(((WearDaoProvider) this.provider).get());
    }
}
