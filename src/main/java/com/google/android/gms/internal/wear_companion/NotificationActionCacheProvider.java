/*
 * Builds a new WatchLocalNotificationDismissalSyncer2 on each get call from six stored providers.
 * These supply a debug logger, the local node id, listener communication, a data client reader, a
 * registerable data client and a main scope.
 */
package com.google.android.gms.internal.wear_companion;

public final class NotificationActionCacheProvider implements javax.inject.Provider {
    private final javax.inject.Provider dataClientReaderProvider;
    private final javax.inject.Provider dataClientSyncerProvider;
    private final javax.inject.Provider localNodeIdProviderProvider;
    private final javax.inject.Provider mainScopeFactoryProvider;
    private final javax.inject.Provider notificationDebugLoggerProvider;
    private final javax.inject.Provider notificationListenerCommunicatorProvider;

    /**
     * Parameter order: logger, node id, listener, reader, syncer, scope factory; all are
     * Provider, so swaps compile silently.
     */
    public NotificationActionCacheProvider(javax.inject.Provider notificationDebugLogger,
            javax.inject.Provider localNodeIdProvider,
            javax.inject.Provider notificationListenerProvider,
            javax.inject.Provider dataClientReader, javax.inject.Provider dataClientSyncer,
            javax.inject.Provider mainScopeFactory) {
        this.notificationDebugLoggerProvider = notificationDebugLogger;
        this.localNodeIdProviderProvider = localNodeIdProvider;
        this.notificationListenerCommunicatorProvider = notificationListenerProvider;
        this.dataClientReaderProvider = dataClientReader;
        this.dataClientSyncerProvider = dataClientSyncer;
        this.mainScopeFactoryProvider = mainScopeFactory;
    }

    @Override
    public final Object get() {
        // The syncer provider's result is cast to RegisterableDataClient. The main scope comes
        // from casting the stored provider itself to MainScopeFactory and calling its get, so that
        // field must hold a MainScopeFactory. The other four call get on their provider and cast
        // the result. A value of the wrong type fails with ClassCastException at this call, not at
        // construction.
        return new WatchLocalNotificationDismissalSyncer2(
                (NotificationDebugLogger) notificationDebugLoggerProvider.get(),
                (LocalNodeIdProvider) localNodeIdProviderProvider.get(),
                (NotificationListenerCommunicator) notificationListenerCommunicatorProvider.get(),
                (DataClientReader) dataClientReaderProvider.get(),
                (RegisterableDataClient) dataClientSyncerProvider.get(),
                ((MainScopeFactory) mainScopeFactoryProvider).get());
    }
}
