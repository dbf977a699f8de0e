package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.watch.WatchApi;

public final class WatchApiProvider implements Factory {
    private final Provider dataClientWriterProvider;

    private final Provider ioScopeFactoryProvider;

    private final Provider watchApiProvider;

    public WatchApiProvider(Provider dataClientWriterProvider, Provider ioScopeFactoryProvider, Provider watchApiProvider) {
        this.dataClientWriterProvider = dataClientWriterProvider;
        this.ioScopeFactoryProvider = ioScopeFactoryProvider;
        this.watchApiProvider = watchApiProvider;
    }

    @Override
    public final TilesMigrationHandler get() {
        DataClientWriter dataClientWriter = (DataClientWriter) this.dataClientWriterProvider.get();
        // The provider object itself is cast to IoScopeFactory and its get() called. It must be an
        // IoScopeFactory, or a ClassCastException is thrown.
        IoDispatcherHolder ioDispatcher = ((IoScopeFactory) this.ioScopeFactoryProvider).get();
        WatchApi watchApi = (WatchApi) this.watchApiProvider.get();
        // A new handler is built on every get().
        TilesMigrationHandler handler = new TilesMigrationHandler(dataClientWriter, ioDispatcher, watchApi);
        return handler;
    }
}
