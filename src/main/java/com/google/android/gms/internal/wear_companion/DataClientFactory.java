/*
 * Provider that takes a DataClient from the injected provider and wraps it in a new
 * DataClientWriter2 on each get call; any other type fails the cast.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataClient;

public final class DataClientFactory implements javax.inject.Provider {
    private final javax.inject.Provider dataClientProvider;

    public DataClientFactory(javax.inject.Provider dataClientProvider) {
        this.dataClientProvider = dataClientProvider;
    }

    @Override
    public final Object get() {
        DataClient client = (DataClient) dataClientProvider.get();
        return new DataClientWriter2(client);
    }
}
