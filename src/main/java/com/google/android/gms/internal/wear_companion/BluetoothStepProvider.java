package com.google.android.gms.internal.wear_companion;

import android.bluetooth.BluetoothAdapter;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import store.SetupStore;

public final class BluetoothStepProvider implements ClientProvider {
    private final Provider2 cpnProvider;
    private final Provider2 dispatcherProvider;
    private final Provider2 eventBusProvider;
    private final Provider2 executorProvider;
    private final Provider2 storageProvider;

    public BluetoothStepProvider(Provider2 storageProvider, Provider2 eventBusProvider, Provider2 cpnProvider, Provider2 executorProvider, Provider2 dispatcherProvider) {
        this.storageProvider = storageProvider;
        this.eventBusProvider = eventBusProvider;
        this.cpnProvider = cpnProvider;
        this.executorProvider = executorProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        PendingSetupWatchStore pendingSetupWatchStore = (PendingSetupWatchStore) this.storageProvider.get();
        BluetoothAdapter adapter = BluetoothAdapterHolder.INSTANCE.getAdapter();
        PayClientInitializer.checkNotNull(adapter);
        SetupStore setupStore = (SetupStore) this.cpnProvider.get();
        FeatureFlags featureFlags = ((SessionComponentProvider2) this.executorProvider).get();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        PayClientInitializer.checkNotNull(dispatcher);
        return new SetupStateImpl(pendingSetupWatchStore, adapter, setupStore, featureFlags, dispatcher);
    }
}
