package com.google.android.gms.internal.wear_companion;

public final class ServiceFactory implements Provider {
    private final Provider2 channelProvider;
    private final Provider2 flagsProvider;
    private final Provider2 dispatcherModule;

    public ServiceFactory(Provider2 channelProvider, Provider2 flagsProvider, Provider2 dispatcherModule) {
        this.channelProvider = channelProvider;
        this.flagsProvider = flagsProvider;
        this.dispatcherModule = dispatcherModule;
    }

    @Override
    public final Object get() {
        // Each call builds a new manager. dispatcherModule must be a DispatcherModule, or the cast
        // throws.
        return new NetworkConnectionManager((kotlinx.coroutines.channels.Channel) this.channelProvider.get(), (ExperimentFlags) this.flagsProvider.get(), ((DispatcherModule) this.dispatcherModule).get());
    }
}
