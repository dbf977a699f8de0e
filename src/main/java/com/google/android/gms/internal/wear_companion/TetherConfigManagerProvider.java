/*
 * Factory that takes a MessageSender from its provider and wraps it in a new
 * TetherConfigManagerImpl on every get(). A provider that yields another type throws
 * ClassCastException.
 */
package com.google.android.gms.internal.wear_companion;

public final class TetherConfigManagerProvider implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public TetherConfigManagerProvider(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        MessageSender watchConnection = (MessageSender) provider
                .get();
        return new TetherConfigManagerImpl(watchConnection);
    }
}
