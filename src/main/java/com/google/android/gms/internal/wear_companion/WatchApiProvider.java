/*
 * Dagger factory that builds a fresh TilesMigrationHandler on each get call, from a data client
 * writer, an IO dispatcher holder and a WatchApi.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.watch.WatchApi;

public final class WatchApiProvider implements dagger.internal.Factory {
    private final javax.inject.Provider dataClientWriterProvider;

    private final javax.inject.Provider ioScopeFactoryProvider;

    private final javax.inject.Provider watchApiProvider;

    public WatchApiProvider(javax.inject.Provider dataClientWriterProvider, javax.inject.Provider ioScopeFactoryProvider, javax.inject.Provider watchApiProvider) {
        this.dataClientWriterProvider = dataClientWriterProvider;
        this.ioScopeFactoryProvider = ioScopeFactoryProvider;
        this.watchApiProvider = watchApiProvider;
    }

    @Override
    public final TilesMigrationHandler get() {
        DataClientWriter dataClientWriter = (DataClientWriter) this.dataClientWriterProvider.get();
        IoDispatcherHolder ioDispatcher = ((IoScopeFactory) this.ioScopeFactoryProvider).get();
        WatchApi watchApi = (WatchApi) this.watchApiProvider.get();
        // The arguments follow the handler constructor's order: writer, dispatcher, WatchApi.
        TilesMigrationHandler handler = new TilesMigrationHandler(dataClientWriter, ioDispatcher, watchApi);
        return handler;
    }
}
