package com.google.android.gms.internal.wear_companion;

public final class FrpStatusProvider implements ValueFactory {
    private final Provider2 statusProvider;

    private final Provider2 settingsProvider;

    private final Provider2 stateProvider;

    public FrpStatusProvider(Provider2 provider2, Provider2 provider22, Provider2 provider23) {
        this.statusProvider = provider2;
        this.settingsProvider = provider22;
        this.stateProvider = provider23;
    }

    @Override
    public final Object get() {
        StatusSource statusSource = ((StatusSourceFactory) this.statusProvider).get();
        MessageSender messageSender = (MessageSender) this.settingsProvider.get();
        MessageClientReceiver messageClientReceiver = (MessageClientReceiver) this.stateProvider.get();
        return new FrpStatusManagerImpl(statusSource, messageSender, messageClientReceiver);
    }
}
