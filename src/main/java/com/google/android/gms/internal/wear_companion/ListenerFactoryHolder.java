/*
 * Keeps the single ListenerFactory, created on first class initialization.
 */
package com.google.android.gms.internal.wear_companion;

final class ListenerFactoryHolder {
    private static final ListenerFactory instance = new ListenerFactory();

    static ListenerFactory getInstance() {
        return instance;
    }
}
