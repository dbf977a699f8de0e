/*
 * Provider that returns a new PeerDeviceInfoStore on each get; getInstance hands out the single
 * shared factory.
 */
package com.google.android.gms.internal.wear_companion;

public final class ProcessorFactory implements javax.inject.Provider {
    public static ProcessorFactory getInstance() {
        return ProcessorFactoryHolder.getInstance();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new PeerDeviceInfoStore();
    }
}
