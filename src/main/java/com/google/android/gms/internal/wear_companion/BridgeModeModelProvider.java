/*
 * Provider that builds a new BridgeModeModel2 on every get call. It pairs the main coroutine
 * dispatcher with a data client reader, a registerable data client and a WatchApi, each pulled
 * from an injected provider.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.watch.WatchApi;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class BridgeModeModelProvider implements javax.inject.Provider {
    private final javax.inject.Provider dataClientReaderProvider;
    private final javax.inject.Provider registerableDataClientProvider;
    private final javax.inject.Provider scopeFactoryProvider;
    private final javax.inject.Provider watchApiProvider;

    /**
     * Parameter order differs from field order; all four are Provider, so a swapped argument is
     * not caught at compile time.
     */
    public BridgeModeModelProvider(
            javax.inject.Provider scopeFactory,
            javax.inject.Provider dataClientReader,
            javax.inject.Provider registerableDataClient,
            javax.inject.Provider watchApi) {
        this.scopeFactoryProvider = scopeFactory;
        this.dataClientReaderProvider = dataClientReader;
        this.registerableDataClientProvider = registerableDataClient;
        this.watchApiProvider = watchApi;
    }

    @Override
    public final Object get() {
        // The dispatcher is fetched on each call rather than injected, so every model is bound to
        // the main-thread dispatcher.
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // On a null dispatcher this throws NullPointerException before any delegate provider is
        // consulted.
        dagger.internal.Preconditions.checkNotNull(mainDispatcher);
        // Each delegate provider is asked again on every call, so whether models share objects
        // depends on how those providers are scoped; a provider that yields the wrong type throws
        // ClassCastException here.
        return new BridgeModeModel2(
                mainDispatcher,
                (DataClientReader) dataClientReaderProvider.get(),
                (RegisterableDataClient) registerableDataClientProvider.get(),
                (WatchApi) watchApiProvider.get());
    }
}
