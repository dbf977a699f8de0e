package com.google.android.gms.internal.wear_companion;

public final class ChannelFactory implements Provider {
    private final Provider2 channelProvider;

    public ChannelFactory(Provider2 channelProvider) {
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
