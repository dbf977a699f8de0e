package com.google.android.gms.internal.wear_companion;

public final class TransferStateFactory implements Factory {
    private final Provider ioDispatcherProvider;

    public TransferStateFactory(Provider provider) {
        this.ioDispatcherProvider = provider;
    }

    @Override
    public final StreamReaderImpl get() {
        IoCoroutineDispatcher ioDispatcher = ((IoScopeFactory) this.ioDispatcherProvider).get();
        return new StreamReaderImpl(ioDispatcher);
    }
}
