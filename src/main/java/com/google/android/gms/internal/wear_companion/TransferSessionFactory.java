package com.google.android.gms.internal.wear_companion;

public final class TransferSessionFactory implements javax.inject.Provider {
    private final javax.inject.Provider handleProvider;
    private final javax.inject.Provider optionsProvider;

    public TransferSessionFactory(javax.inject.Provider handleProvider, javax.inject.Provider optionsProvider) {
        this.handleProvider = handleProvider;
        this.optionsProvider = optionsProvider;
    }

    /**
     * handleProvider must supply a zzaph and optionsProvider a DataClientReader. A
     * new registry is built on each call.
     */
    @Override
    public final Object get() {
        zzaph dispatcher = (zzaph) handleProvider.get();
        DataClientReader reader = (DataClientReader) optionsProvider.get();
        return new DefaultDataListenerRegistry(dispatcher, reader);
    }
}
