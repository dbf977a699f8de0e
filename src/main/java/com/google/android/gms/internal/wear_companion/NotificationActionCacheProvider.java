package com.google.android.gms.internal.wear_companion;

public final class NotificationActionCacheProvider implements Provider {
    private final Provider2 dataClientReaderProvider;
    private final Provider2 dataClientSyncerProvider;
    private final Provider2 localNodeIdProviderProvider;
    private final Provider2 mainScopeFactoryProvider;
    private final Provider2 notificationDebugLoggerProvider;
    private final Provider2 notificationListenerCommunicatorProvider;

    /**
     * Parameter order: logger, node id, listener, reader, syncer, scope factory; all are
     * Provider2, so swaps compile silently.
     */
    public NotificationActionCacheProvider(Provider2 notificationDebugLogger,
            Provider2 localNodeIdProvider,
            Provider2 notificationListenerProvider,
            Provider2 dataClientReader, Provider2 dataClientSyncer,
            Provider2 mainScopeFactory) {
        this.notificationDebugLoggerProvider = notificationDebugLogger;
        this.localNodeIdProviderProvider = localNodeIdProvider;
        this.notificationListenerCommunicatorProvider = notificationListenerProvider;
        this.dataClientReaderProvider = dataClientReader;
        this.dataClientSyncerProvider = dataClientSyncer;
        this.mainScopeFactoryProvider = mainScopeFactory;
    }

    @Override
    public final Object get() {
        // dataClientSyncer must yield a RegisterableDataClient, and mainScopeFactory is cast
        // itself to MainScopeFactory; each call creates a new scope.
        return new WatchLocalNotificationDismissalSyncer2(
                (NotificationDebugLogger) notificationDebugLoggerProvider.get(),
                (LocalNodeIdProvider) localNodeIdProviderProvider.get(),
                new NotificationListenerCommunicator(),
                (DataClientReader) dataClientReaderProvider.get(),
                (RegisterableDataClient) dataClientSyncerProvider.get(),
                ((MainScopeFactory) mainScopeFactoryProvider).create());
    }
}
