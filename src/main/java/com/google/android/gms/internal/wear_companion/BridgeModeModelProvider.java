package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.watch.WatchApi;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class BridgeModeModelProvider implements Provider {
    private final Provider2 dataClientReaderProvider;
    private final Provider2 registerableDataClientProvider;
    private final Provider2 scopeFactoryProvider;
    private final Provider2 watchApiProvider;

    /**
     * Parameter order differs from field order; all four are Provider2, so a swapped argument is
     * not caught at compile time.
     */
    public BridgeModeModelProvider(
            Provider2 scopeFactory,
            Provider2 dataClientReader,
            Provider2 registerableDataClient,
            Provider2 watchApi) {
        this.scopeFactoryProvider = scopeFactory;
        this.dataClientReaderProvider = dataClientReader;
        this.registerableDataClientProvider = registerableDataClient;
        this.watchApiProvider = watchApi;
    }

    @Override
    public final Object get() {
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // Fails here, before the model is built, if mainDispatcher is null.
        Preconditions.checkNotNull(mainDispatcher);
        return new BridgeModeModel2(
                mainDispatcher,
                (DataClientReader) dataClientReaderProvider.get(),
                (RegisterableDataClient) registerableDataClientProvider.get(),
                (WatchApi) watchApiProvider.get());
    }
}
