/*
 * Dagger factory that builds a new FrpStatusManagerImpl on every get call, drawing its three
 * dependencies from injected providers.
 */
package com.google.android.gms.internal.wear_companion;

import dagger.internal.Factory;

public final class FrpStatusProvider implements Factory {
    /**
     * Despite its name, this provider supplies the MainDispatcherHolder; the next supplies the
     * MessageSender and the third the MessageListenerRegistry.
     */
    private final javax.inject.Provider statusProvider;

    private final javax.inject.Provider settingsProvider;

    private final javax.inject.Provider stateProvider;

    public FrpStatusProvider(javax.inject.Provider provider2, javax.inject.Provider provider22, javax.inject.Provider provider23) {
        this.statusProvider = provider2;
        this.settingsProvider = provider22;
        this.stateProvider = provider23;
    }

    @Override
    public final Object get() {
        // All three providers are asked afresh on each call, and each cast throws
        // ClassCastException if a provider yields another type.
        MainDispatcherHolder mainDispatcher = (MainDispatcherHolder) this.statusProvider.get();
        MessageSender messageSender = (MessageSender) this.settingsProvider.get();
        MessageListenerRegistry messageClientReceiver = (MessageListenerRegistry) this.stateProvider.get();
        return new FrpStatusManagerImpl(mainDispatcher, messageSender, messageClientReceiver);
    }
}
