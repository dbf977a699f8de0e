package com.google.android.gms.internal.wear_companion;

public final class DynamicRingerControllerProvider implements Provider {
    private final Provider2 dataClientReaderProvider;
    private final Provider2 dataClientWriterProvider;
    private final Provider2 dumpableProvider;
    private final Provider2 mainScopeFactoryProvider;
    private final Provider2 nodeClientProvider;
    private final Provider2 notificationListenerProvider;
    private final Provider2 registerableDataClientProvider;
    private final Provider2 settingManagerProvider;

    /**
     * Order: setting manager, listener, node client, reader, writer, scope factory, registerable
     * client, dumpable; all are Provider2, so swaps compile silently.
     */
    public DynamicRingerControllerProvider(Provider2 localSettingManager,
            Provider2 notificationListener, Provider2 nodeClient,
            Provider2 dataClientReader, Provider2 dataClientWriter,
            Provider2 mainScopeFactory,
            Provider2 registerableDataClient, Provider2 dumpable) {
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
        // nodeClientProvider and mainScopeFactoryProvider are cast themselves, so they must be a
        // NodeClientFactory and a MainScopeFactory; each call creates a new scope.
        return new DynamicRingerController((ac.e_2) settingManagerProvider.get(),
                new NotificationListenerCommunicator(), ((NodeClientFactory) nodeClientProvider).get(),
                (DataClientReader) dataClientReaderProvider.get(), (DataClientWriter) dataClientWriterProvider.get(),
                ((MainScopeFactory) mainScopeFactoryProvider).create(),
                (RegisterableDataClient) registerableDataClientProvider.get(),
                (Dumpable) dumpableProvider.get());
    }
}
