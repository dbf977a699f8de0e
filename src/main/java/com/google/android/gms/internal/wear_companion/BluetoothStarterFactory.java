package com.google.android.gms.internal.wear_companion;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothStarterFactory implements Provider {
    private final Provider2 adapterProvider;
    private final Provider2 ioScopeFactory;
    private final Provider2 bluetoothEventChannel;
    private final Provider2 bluetoothDisconnectChannel;
    private final Provider2 startable;
    private final Provider2 clock;
    private final Provider2 sdkConfigurationProvider;

    public BluetoothStarterFactory(Provider2 adapterProvider, Provider2 ioScopeFactory, Provider2 bluetoothEventChannel, Provider2 bluetoothDisconnectChannel, Provider2 startable, Provider2 clock, Provider2 sdkConfigurationProvider) {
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
        // The adapter comes from BluetoothAdapterHolder, not from an injected provider.
        BluetoothAdapter adapter = BluetoothAdapterHolder.INSTANCE.getAdapter();
        // On a device without an adapter the null stops here, before it can reach
        // BluetoothConnectionManager.
        Preconditions.checkNotNull(adapter);
        // Each call builds a new manager. The two channels and the other providers are cast on
        // every call, so a wrong type fails here.
        return new BluetoothConnectionManager(adapter, ((IoDispatcherHolderFactory) this.ioScopeFactory).get(), (kotlinx.coroutines.channels.Channel) this.bluetoothEventChannel.get(), (kotlinx.coroutines.channels.Channel) this.bluetoothDisconnectChannel.get(), (Startable) this.startable.get(), (Clock) this.clock.get(), (fa.g_2) this.sdkConfigurationProvider.get());
    }
}
