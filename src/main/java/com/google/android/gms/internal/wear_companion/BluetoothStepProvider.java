/*
 * Dagger factory that builds a new SetupStateImpl on every get() call. The pending-setup watch
 * store and the DataStore come from injected providers, the Bluetooth adapter from the
 * BluetoothAdapterHolder singleton, the session component from the executor provider, and the
 * dispatcher is the main coroutine dispatcher.
 */
package com.google.android.gms.internal.wear_companion;

import android.bluetooth.BluetoothAdapter;

import kotlinx.coroutines.Dispatchers;
import androidx.datastore.core.DataStore;

import kotlinx.coroutines.MainCoroutineDispatcher;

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
        // The adapter is not injected, so the precondition check below is what turns a null
        // adapter into an exception here instead of passing it into SetupStateImpl.
        BluetoothAdapter adapter = BluetoothAdapterHolder.INSTANCE.getAdapter();
        dagger.internal.Preconditions.checkNotNullFromProvides(adapter);
        DataStore<DataStoreState> setupStore = (DataStore<DataStoreState>) this.cpnProvider.get();
        // The executor provider is cast to SessionComponentFactory and its own get() supplies
        // featureFlags, so any other provider type throws ClassCastException at this line.
        SessionComponent featureFlags = ((SessionComponentFactory) this.executorProvider).get();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
        return new SetupStateImpl(pendingSetupWatchStore, adapter, setupStore, featureFlags, dispatcher);
    }
}
