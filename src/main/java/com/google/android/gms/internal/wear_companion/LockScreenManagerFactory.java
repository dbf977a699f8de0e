/*
 * Dagger factory that builds a new LockScreenManagerImpl on each get() from four providers.
 */
package com.google.android.gms.internal.wear_companion;

public final class LockScreenManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider deviceProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider contextProvider;

    public LockScreenManagerFactory(javax.inject.Provider accountProvider, javax.inject.Provider deviceProvider, javax.inject.Provider settingsProvider, javax.inject.Provider contextProvider) {
        this.accountProvider = accountProvider;
        this.deviceProvider = deviceProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    @Override  // dagger.internal.Factory
    public final LockScreenManagerImpl get() {
        // Going by the casts, accountProvider supplies the MessageListenerRegistry, deviceProvider
        // the MessageSender, settingsProvider the main dispatcher holder and contextProvider the
        // DataClientReader; a binding of another type throws ClassCastException here.
        MessageListenerRegistry receiver = (MessageListenerRegistry) this.accountProvider.get();
        MessageSender sender = (MessageSender) this.deviceProvider.get();
        // The field itself is cast to MainScopeFactory and that factory's get() is called, so it
        // must be bound to that factory type.
        MainDispatcherHolder scope = ((MainScopeFactory) this.settingsProvider).get();
        DataClientReader reader = (DataClientReader) this.contextProvider.get();
        return new LockScreenManagerImpl(receiver, sender, scope, reader);
    }
}
