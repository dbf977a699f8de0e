package com.google.android.gms.internal.wear_companion;

import android.bluetooth.BluetoothAdapter;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainDispatcherHolder;
import store.SetupStore;

public final class BluetoothStepProvider implements dagger.internal.Factory {
    private final javax.inject.Provider cpnProvider;
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider eventBusProvider;
    private final javax.inject.Provider executorProvider;
    private final javax.inject.Provider storageProvider;

    public BluetoothStepProvider(javax.inject.Provider storageProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider cpnProvider, javax.inject.Provider executorProvider, javax.inject.Provider dispatcherProvider) {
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
        SessionComponent featureFlags = ((SessionComponentFactory) this.executorProvider).get();
        MainDispatcherHolder dispatcher = Dispatchers.getMain();
        PayClientInitializer.checkNotNull(dispatcher);
        return new SetupStateImpl(pendingSetupWatchStore, adapter, setupStore, featureFlags, dispatcher);
    }
}
