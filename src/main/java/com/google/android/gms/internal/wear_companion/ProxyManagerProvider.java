/*
 * Dagger factory that builds a new ProxyServiceManagerImpl from four providers on each get() call.
 * The field names do not match what each provider supplies, so go by the casts. configProvider
 * gives the BluetoothConnectionManager, storeProvider the NetworkConnectionManager, timerProvider
 * a DispatcherModule, and networkProvider the Clock.
 */
package com.google.android.gms.internal.wear_companion;

public final class ProxyManagerProvider implements dagger.internal.Factory {
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider storeProvider;
    private final javax.inject.Provider timerProvider;

    public ProxyManagerProvider(javax.inject.Provider configProvider, javax.inject.Provider storeProvider, javax.inject.Provider timerProvider, javax.inject.Provider networkProvider) {
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.timerProvider = timerProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public final Object get() {
        // timerProvider is cast to DispatcherModule and its own get() is called. The object passed
        // in must therefore be a DispatcherModule, or this line throws ClassCastException.
        return new ProxyServiceManagerImpl((BluetoothConnectionManager) this.configProvider.get(), (NetworkConnectionManager) this.storeProvider.get(), ((DispatcherModule) this.timerProvider).get(), (Clock) this.networkProvider.get());
    }
}
