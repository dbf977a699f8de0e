package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataClient;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DataItemStoreFactory implements javax.inject.Provider {
    private final javax.inject.Provider dataClientProvider;
    private final javax.inject.Provider dispatcherProvider;

    public DataItemStoreFactory(javax.inject.Provider dataClientProvider, javax.inject.Provider dispatcherProvider) {
        this.dataClientProvider = dataClientProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Each call creates a new reader. The dispatcher comes from the injected dispatcher provider and must be non-null, or
     * the check fails.
     */
    @Override
    public final Object get() {
        DataClient client = (DataClient) dataClientProvider.get();
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
        dagger.internal.Preconditions.checkNotNull(dispatcher);
        return new DefaultDataClientReader(client, dispatcher);
    }
}
