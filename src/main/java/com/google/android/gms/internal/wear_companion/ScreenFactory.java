package com.google.android.gms.internal.wear_companion;

import coroutines.Dispatchers;
import coroutines.MainDispatcher;

public final class ScreenFactory implements Factory
{
    private final Provider dataClientReaderProvider;

    private final Provider dataClientWriterProvider;

    private final Provider viewModelProvider;

    private final Provider registerableDataClientProvider;

    public ScreenFactory(Provider dataClientReader, Provider dataClientWriter,
     Provider viewModelProvider, Provider registerableDataClient)
    {
        this.dataClientReaderProvider = dataClientReader;

        this.dataClientWriterProvider = dataClientWriter;

        this.viewModelProvider = viewModelProvider;

        this.registerableDataClientProvider = registerableDataClient;
    }

    @Override
    public final PhotosCommunicatorImpl get()
    {
        DataClientReader dataClientReader = (DataClientReader) this.dataClientReaderProvider.get();
        DataClientWriter dataClientWriter = (DataClientWriter) this.dataClientWriterProvider.get();
        // The main dispatcher comes from Dispatchers rather than a provider, and it is
        // null-checked before reaching the communicator.
        MainDispatcher mainDispatcher = Dispatchers.main();
        NullChecks.checkNotNull(mainDispatcher);
        RegisterableDataClient registerableDataClient = (RegisterableDataClient) this.registerableDataClientProvider.get();
        return new PhotosCommunicatorImpl(dataClientReader, dataClientWriter, mainDispatcher, registerableDataClient);
    }
}
