/*
 * Builds a new NetworkConnectionManager on every get() from a coroutine Channel, ExperimentFlags
 * and a dispatcher. The first two come from their providers' get(). dispatcherModule is itself
 * cast to DispatcherModule, whose get() supplies the third, so another Provider type fails with
 * ClassCastException.
 */
package com.google.android.gms.internal.wear_companion;

public final class ServiceFactory implements javax.inject.Provider {
    private final javax.inject.Provider channelProvider;
    private final javax.inject.Provider flagsProvider;
    private final javax.inject.Provider dispatcherModule;

    public ServiceFactory(javax.inject.Provider channelProvider, javax.inject.Provider flagsProvider, javax.inject.Provider dispatcherModule) {
        this.channelProvider = channelProvider;
        this.flagsProvider = flagsProvider;
        this.dispatcherModule = dispatcherModule;
    }

    @Override
    public final Object get() {
        return new NetworkConnectionManager((kotlinx.coroutines.channels.Channel) this.channelProvider.get(), (ExperimentFlags) this.flagsProvider.get(), ((DispatcherModule) this.dispatcherModule).get());
    }
}
