/*
 * Provider that combines two injected values into a new LiveListenerRegisterableDataClient on each
 * get call.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataClient;

public final class DataClientWithOptionsFactory implements javax.inject.Provider {
    private final javax.inject.Provider dataClientProvider;
    private final javax.inject.Provider optionsProvider;

    public DataClientWithOptionsFactory(javax.inject.Provider dataClientProvider, javax.inject.Provider optionsProvider) {
        this.dataClientProvider = dataClientProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public final Object get() {
        DataClient client = (DataClient) dataClientProvider.get();
        // The second provider must yield a DataClientReader and the first a DataClient; a value of
        // another type throws ClassCastException at these casts.
        DataClientReader reader = (DataClientReader) optionsProvider.get();
        return new LiveListenerRegisterableDataClient(client, reader);
    }
}
