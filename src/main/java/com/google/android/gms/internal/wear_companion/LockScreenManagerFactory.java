package com.google.android.gms.internal.wear_companion;

public final class LockScreenManagerFactory implements ClientProvider {
    private final BuilderHolder accountProvider;
    private final BuilderHolder deviceProvider;
    private final BuilderHolder settingsProvider;
    private final BuilderHolder contextProvider;

    public LockScreenManagerFactory(BuilderHolder accountProvider, BuilderHolder deviceProvider, BuilderHolder settingsProvider, BuilderHolder contextProvider) {
        this.accountProvider = accountProvider;
        this.deviceProvider = deviceProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    @Override  // com.google.android.gms.internal.wear_companion.ClientProvider
    public final LockScreenConfigRepositoryImpl get() {
        MessageClientReceiver receiver = (MessageClientReceiver) this.accountProvider.get();
        MessageSender sender = (MessageSender) this.deviceProvider.get();
        AppScope scope = ((MainScopeFactory) this.settingsProvider).get();
        DataClientReader reader = (DataClientReader) this.contextProvider.get();
        return new LockScreenConfigRepositoryImpl(receiver, sender, scope, reader);
    }
}
