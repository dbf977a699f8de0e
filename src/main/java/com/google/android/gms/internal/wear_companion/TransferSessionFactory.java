package com.google.android.gms.internal.wear_companion;

public final class TransferSessionFactory implements Provider {
    private final Provider2 handleProvider;
    private final Provider2 optionsProvider;

    public TransferSessionFactory(Provider2 handleProvider, Provider2 optionsProvider) {
        this.handleProvider = handleProvider;
        this.optionsProvider = optionsProvider;
    }

    /**
     * handleProvider must supply a ListenerDispatcher and optionsProvider a DataClientReader. A
     * new registry is built on each call.
     */
    @Override
    public final Object get() {
        ListenerDispatcher dispatcher = (ListenerDispatcher) handleProvider.get();
        DataClientReader reader = (DataClientReader) optionsProvider.get();
        return new DefaultDataListenerRegistry(dispatcher, reader);
    }
}
