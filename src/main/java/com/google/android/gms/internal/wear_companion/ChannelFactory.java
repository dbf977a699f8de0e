package com.google.android.gms.internal.wear_companion;

public final class ChannelFactory implements javax.inject.Provider {
    private final javax.inject.Provider channelProvider;

    public ChannelFactory(javax.inject.Provider channelProvider) {
        this.channelProvider = channelProvider;
    }

    /**
     * The provider must yield a ListenerDispatcher. Each call returns a new registry.
     */
    @Override
    public final Object get() {
        ListenerDispatcher dispatcher = (ListenerDispatcher) channelProvider.get();
        return new DispatchingMessageListenerRegistry(dispatcher);
    }
}
