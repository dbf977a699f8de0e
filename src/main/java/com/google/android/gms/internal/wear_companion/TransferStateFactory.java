/*
 * Dagger factory that builds a new StreamReaderImpl on each get, handing it the IO dispatcher
 * holder from an injected IoScopeFactory, which the provider must be.
 */
package com.google.android.gms.internal.wear_companion;

public final class TransferStateFactory implements dagger.internal.Factory {
    private final javax.inject.Provider ioDispatcherProvider;

    public TransferStateFactory(javax.inject.Provider provider) {
        this.ioDispatcherProvider = provider;
    }

    @Override
    public final StreamReaderImpl get() {
        IoDispatcherHolder ioDispatcher = ((IoScopeFactory) this.ioDispatcherProvider).get();
        return new StreamReaderImpl(ioDispatcher);
    }
}
