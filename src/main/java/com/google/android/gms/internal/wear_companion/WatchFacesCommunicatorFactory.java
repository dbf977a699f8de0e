package com.google.android.gms.internal.wear_companion;

public final class WatchFacesCommunicatorFactory implements Factory {
    private final Provider dataClientReaderProvider;

    private final Provider messageSenderProvider;

    private final Provider registerableDataClientProvider;

    private final Provider ioScopeFactoryProvider;

    private final Provider mainScopeFactoryProvider;

    private final Provider messageClientReceiverProvider;

    public WatchFacesCommunicatorFactory(Provider dataClientReaderProvider, Provider messageSenderProvider, Provider registerableDataClientProvider, Provider ioScopeFactoryProvider, Provider mainScopeFactoryProvider, Provider messageClientReceiverProvider) {
        this.dataClientReaderProvider = dataClientReaderProvider;
        this.messageSenderProvider = messageSenderProvider;
        this.registerableDataClientProvider = registerableDataClientProvider;
        this.ioScopeFactoryProvider = ioScopeFactoryProvider;
        this.mainScopeFactoryProvider = mainScopeFactoryProvider;
        this.messageClientReceiverProvider = messageClientReceiverProvider;
    }

    @Override
    public final WatchFaceRepository get() {
        DataClientReader dataClientReader = (DataClientReader) dataClientReaderProvider.get();
        MessageSender messageSender = (MessageSender) messageSenderProvider.get();
        RegisterableDataClient registerableDataClient = (RegisterableDataClient) registerableDataClientProvider.get();
        // The IO and main scope providers are themselves cast to their factory types and their
        // get() called, while the others supply values through get(). A mismatched type throws
        // ClassCastException.
        IoDispatcherHolder ioDispatcher = ((IoScopeFactory) ioScopeFactoryProvider).get();
        MainDispatcherHolder mainDispatcher = ((MainScopeFactory) mainScopeFactoryProvider).get();
        MessageClientReceiver messageClientReceiver = (MessageClientReceiver) messageClientReceiverProvider.get();
        WatchFaceRepository repository = new WatchFaceRepository(dataClientReader, messageSender, registerableDataClient, ioDispatcher, mainDispatcher, messageClientReceiver);
        return repository;
    }
}
