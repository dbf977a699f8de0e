/*
 * Holds one ProviderFactory, created when this class is first initialized, and returns that same
 * instance from getInstance.
 */
package com.google.android.gms.internal.wear_companion;

final class FactoryHolder {
    private static final ProviderFactory INSTANCE;

    static {
        ProviderFactory providerFactory = new ProviderFactory();
        INSTANCE = providerFactory;
    }

    static ProviderFactory getInstance() {
        return INSTANCE;
    }
}
