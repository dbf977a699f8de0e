/*
 * Builds a new BluetoothConnectionManager on every get() call, acting as a javax.inject.Provider.
 * The constructor only stores the providers, so nothing is resolved until get(). get() then
 * gathers each dependency and passes them to the manager's constructor in a fixed order.
 */
package com.google.android.gms.internal.wear_companion;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothStarterFactory implements javax.inject.Provider {
    private final javax.inject.Provider adapterProvider;
    private final javax.inject.Provider ioScopeFactory;
    private final javax.inject.Provider bluetoothEventChannel;
    private final javax.inject.Provider bluetoothDisconnectChannel;
    private final javax.inject.Provider startable;
    private final javax.inject.Provider clock;
    private final javax.inject.Provider sdkConfigurationProvider;

    public BluetoothStarterFactory(javax.inject.Provider adapterProvider, javax.inject.Provider ioScopeFactory, javax.inject.Provider bluetoothEventChannel, javax.inject.Provider bluetoothDisconnectChannel, javax.inject.Provider startable, javax.inject.Provider clock, javax.inject.Provider sdkConfigurationProvider) {
        this.adapterProvider = adapterProvider;
        this.ioScopeFactory = ioScopeFactory;
        this.bluetoothEventChannel = bluetoothEventChannel;
        this.bluetoothDisconnectChannel = bluetoothDisconnectChannel;
        this.startable = startable;
        this.clock = clock;
        this.sdkConfigurationProvider = sdkConfigurationProvider;
    }

    @Override
    public final Object get() {
        // The adapter is read from BluetoothAdapterHolder.INSTANCE on each call. checkNotNull
        // throws NullPointerException when it is null, so no manager is built without an adapter.
        BluetoothAdapter adapter = BluetoothAdapterHolder.INSTANCE.getAdapter();
        dagger.internal.Preconditions.checkNotNull(adapter);
        // ioScopeFactory is itself cast to IoScopeFactory and its own get() is used, while the
        // other providers' results are cast. A provider of another type fails here with
        // ClassCastException.
        return new BluetoothConnectionManager(adapter, ((IoScopeFactory) this.ioScopeFactory).get(), (kotlinx.coroutines.channels.Channel) this.bluetoothEventChannel.get(), (kotlinx.coroutines.channels.Channel) this.bluetoothDisconnectChannel.get(), (Startable) this.startable.get(), (Clock) this.clock.get(), (app.style.SdkConfigurationProvider) this.sdkConfigurationProvider.get());
    }
}
