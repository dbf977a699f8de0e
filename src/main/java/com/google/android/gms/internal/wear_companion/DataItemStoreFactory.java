package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataClient;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DataItemStoreFactory implements Provider {
    private final Provider2 dataClientProvider;
    private final Provider2 dispatcherProvider;

    public DataItemStoreFactory(Provider2 dataClientProvider, Provider2 dispatcherProvider) {
        this.dataClientProvider = dataClientProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Each call creates a new reader. The dispatcher comes from Dispatchers.getIO() and must be non-null, or
     * the check fails.
     */
    @Override
    public final Object get() {
        DataClient client = (DataClient) dataClientProvider.get();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        Preconditions.checkNotNull(dispatcher);
        return new DataClientReader2(client, dispatcher);
    }
}
