/*
 * Dagger factory that builds a RemoteEventMessageListener from a MessageListenerRegistry and a
 * RemoteEventSender.
 */
package com.google.android.gms.internal.wear_companion;

public final class RemoteEventHandlerProvider implements dagger.internal.Factory {
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider senderProvider;

    public RemoteEventHandlerProvider(javax.inject.Provider sourceProvider, javax.inject.Provider senderProvider) {
        this.sourceProvider = sourceProvider;
        this.senderProvider = senderProvider;
    }

    @Override
    public final Object get() {
        // senderProvider is cast to EventSenderProvider, so it must be one. Each listener built
        // here receives a newly built sender.
        return new RemoteEventMessageListener((MessageListenerRegistry) this.sourceProvider.get(), ((EventSenderProvider) this.senderProvider).get());
    }
}
