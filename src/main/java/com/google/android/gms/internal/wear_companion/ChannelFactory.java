package com.google.android.gms.internal.wear_companion;

public final class ChannelFactory implements javax.inject.Provider {
    private final javax.inject.Provider channelProvider;

    public ChannelFactory(javax.inject.Provider channelProvider) {
        this.channelProvider = channelProvider;
    }

    /**
     * The provider must yield a zzaph. Each call returns a new registry.
     */
    @Override
    public final Object get() {
        zzaph dispatcher = (zzaph) channelProvider.get();
        return new DispatchingMessageListenerRegistry(dispatcher);
    }
}
