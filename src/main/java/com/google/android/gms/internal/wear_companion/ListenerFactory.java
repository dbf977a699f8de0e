/*
 * Provider that returns a new NonPrimaryIccidsChannel on each get; getInstance hands out the
 * single shared factory.
 */
package com.google.android.gms.internal.wear_companion;

public final class ListenerFactory implements javax.inject.Provider {
    public static ListenerFactory getInstance() {
        return ListenerFactoryHolder.getInstance();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new NonPrimaryIccidsChannel();
    }
}
