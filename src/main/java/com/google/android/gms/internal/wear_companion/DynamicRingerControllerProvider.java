/*
 * Builds a new DynamicRingerController on every get call from eight stored providers: a setting
 * manager, notification listener communication, a node client, data client reading, writing and
 * registration, a main coroutine scope and a dumpable. Nothing is cached here, so whether two
 * controllers share collaborators depends on what the stored providers return.
 */
package com.google.android.gms.internal.wear_companion;

public final class DynamicRingerControllerProvider implements javax.inject.Provider {
    private final javax.inject.Provider dataClientReaderProvider;
    private final javax.inject.Provider dataClientWriterProvider;
    private final javax.inject.Provider dumpableProvider;
    private final javax.inject.Provider mainScopeFactoryProvider;
    private final javax.inject.Provider nodeClientProvider;
    private final javax.inject.Provider notificationListenerProvider;
    private final javax.inject.Provider registerableDataClientProvider;
    private final javax.inject.Provider settingManagerProvider;

    /**
     * Order: setting manager, listener, node client, reader, writer, scope factory, registerable
     * client, dumpable; all are Provider, so swaps compile silently.
     */
    public DynamicRingerControllerProvider(javax.inject.Provider localSettingManager,
            javax.inject.Provider notificationListener, javax.inject.Provider nodeClient,
            javax.inject.Provider dataClientReader, javax.inject.Provider dataClientWriter,
            javax.inject.Provider mainScopeFactory,
            javax.inject.Provider registerableDataClient, javax.inject.Provider dumpable) {
        this.settingManagerProvider = localSettingManager;
        this.notificationListenerProvider = notificationListener;
        this.nodeClientProvider = nodeClient;
        this.dataClientReaderProvider = dataClientReader;
        this.dataClientWriterProvider = dataClientWriter;
        this.mainScopeFactoryProvider = mainScopeFactory;
        this.registerableDataClientProvider = registerableDataClient;
        this.dumpableProvider = dumpable;
    }

    @Override
    public final Object get() {
        // Six arguments come from calling get on the stored provider and casting the result. The
        // node client and the main scope instead cast the stored provider object itself to
        // NodeClientFactory or MainScopeFactory and call its get or create. Those two fields must
        // therefore hold such factory instances, or this call throws ClassCastException.
        return new DynamicRingerController((ac.e_2) settingManagerProvider.get(),
                (NotificationListenerCommunicator) notificationListenerProvider.get(), ((NodeClientFactory) nodeClientProvider).get(),
                (DataClientReader) dataClientReaderProvider.get(), (DataClientWriter) dataClientWriterProvider.get(),
                ((MainScopeFactory) mainScopeFactoryProvider).create(),
                (RegisterableDataClient) registerableDataClientProvider.get(),
                (Dumpable) dumpableProvider.get());
    }
}
