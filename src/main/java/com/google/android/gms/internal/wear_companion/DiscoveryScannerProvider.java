/*
 * Dagger factory that creates a new BluetoothDiscoveryScanner on each get(), passing the Context
 * from the injected provider; a non-Context value fails the cast with ClassCastException.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;

public final class DiscoveryScannerProvider implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;

    public DiscoveryScannerProvider(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final BluetoothDiscoveryScanner get() {
        return new BluetoothDiscoveryScanner((Context) this.contextProvider.get());
    }
}
