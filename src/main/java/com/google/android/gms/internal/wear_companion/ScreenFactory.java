/*
 * Dagger factory that produces a PhotosCommunicatorImpl. The data client reader, writer and
 * registerable data client come from providers, and the main coroutine dispatcher is read directly
 * from Dispatchers. Each get call builds a new instance.
 */
package com.google.android.gms.internal.wear_companion;

import coroutines.Dispatchers;
import coroutines.MainDispatcher;

public final class ScreenFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider dataClientReaderProvider;

    private final javax.inject.Provider dataClientWriterProvider;

    private final javax.inject.Provider viewModelProvider;

    private final javax.inject.Provider registerableDataClientProvider;

    public ScreenFactory(javax.inject.Provider dataClientReader, javax.inject.Provider dataClientWriter,
     javax.inject.Provider viewModelProvider, javax.inject.Provider registerableDataClient)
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
        // The dispatcher comes from Dispatchers.main() rather than from a provider, so it cannot
        // be swapped through injection.
        MainDispatcher mainDispatcher = Dispatchers.main();
        NullChecks.checkNotNull(mainDispatcher);
        RegisterableDataClient registerableDataClient = (RegisterableDataClient) this.registerableDataClientProvider.get();
        return new PhotosCommunicatorImpl(dataClientReader, dataClientWriter, mainDispatcher, registerableDataClient);
    }
}
