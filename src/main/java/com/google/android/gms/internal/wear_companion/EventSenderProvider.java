/*
 * Dagger factory that builds a new RemoteEventSender on each get(), wrapping the MessageSender
 * taken from its single source provider.
 */
package com.google.android.gms.internal.wear_companion;

public final class EventSenderProvider implements dagger.internal.Factory {
    private final javax.inject.Provider sourceProvider;

    public EventSenderProvider(javax.inject.Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final RemoteEventSender get() {
        return new RemoteEventSender((MessageSender) this.sourceProvider.get());
    }
}
