/*
 * Dagger factory that builds a new RestoreStatusMessageClient on each get, taking its
 * MessageSender from the injected provider.
 */
package com.google.android.gms.internal.wear_companion;

public final class WatchSetupStatusProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public WatchSetupStatusProviderFactory(javax.inject.Provider builderHolder) {
        this.provider = builderHolder;
    }

    @Override
    public final Object get() {
        // The provider is asked on every call rather than once; a non-MessageSender result makes
        // the cast throw.
        return new RestoreStatusMessageClient((MessageSender) this.provider.get());
    }
}
