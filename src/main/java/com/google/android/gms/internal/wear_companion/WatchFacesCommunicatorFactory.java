/*
 * Dagger factory that assembles a WatchFaceRepository from six providers: data client reader,
 * message sender, registerable data client, IO and main dispatcher holders, and a message listener
 * registry. Every get call builds a new repository from fresh provider reads, so any sharing of it
 * depends on the binding's scope.
 */
package com.google.android.gms.internal.wear_companion;

public final class WatchFacesCommunicatorFactory implements dagger.internal.Factory {
    private final javax.inject.Provider dataClientReaderProvider;

    private final javax.inject.Provider messageSenderProvider;

    private final javax.inject.Provider registerableDataClientProvider;

    private final javax.inject.Provider ioScopeFactoryProvider;

    private final javax.inject.Provider mainScopeFactoryProvider;

    private final javax.inject.Provider messageClientReceiverProvider;

    public WatchFacesCommunicatorFactory(javax.inject.Provider dataClientReaderProvider, javax.inject.Provider messageSenderProvider, javax.inject.Provider registerableDataClientProvider, javax.inject.Provider ioScopeFactoryProvider, javax.inject.Provider mainScopeFactoryProvider, javax.inject.Provider messageClientReceiverProvider) {
        this.dataClientReaderProvider = dataClientReaderProvider;
        this.messageSenderProvider = messageSenderProvider;
        this.registerableDataClientProvider = registerableDataClientProvider;
        this.ioScopeFactoryProvider = ioScopeFactoryProvider;
        this.mainScopeFactoryProvider = mainScopeFactoryProvider;
        this.messageClientReceiverProvider = messageClientReceiverProvider;
    }

    @Override
    public final WatchFaceRepository get() {
        // The providers are raw, so each value is cast; a binding of the wrong type throws
        // ClassCastException here, before the repository exists.
        DataClientReader dataClientReader = (DataClientReader) dataClientReaderProvider.get();
        MessageSender messageSender = (MessageSender) messageSenderProvider.get();
        RegisterableDataClient registerableDataClient = (RegisterableDataClient) registerableDataClientProvider.get();
        IoDispatcherHolder ioDispatcher = ((IoScopeFactory) ioScopeFactoryProvider).get();
        MainDispatcherHolder mainDispatcher = ((MainScopeFactory) mainScopeFactoryProvider).get();
        MessageListenerRegistry messageClientReceiver = (MessageListenerRegistry) messageClientReceiverProvider.get();
        // The arguments must stay in the repository constructor's order.
        WatchFaceRepository repository = new WatchFaceRepository(dataClientReader, messageSender, registerableDataClient, ioDispatcher, mainDispatcher, messageClientReceiver);
        return repository;
    }
}
