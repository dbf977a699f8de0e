/*
 * Dagger factory that assembles a DataTilesRepository from five injected providers. Each get call
 * asks every provider for a value and constructs a fresh repository, so any sharing of the
 * repository or its parts depends on how those providers are scoped.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;

public final class ProviderFactory2 implements dagger.internal.Factory
{
    private final javax.inject.Provider dataClientReaderProvider;

    private final javax.inject.Provider dataClientWriterProvider;

    private final javax.inject.Provider registerableDataClientProvider;

    private final javax.inject.Provider clockProvider;

    private final javax.inject.Provider contextProvider;

    public ProviderFactory2(javax.inject.Provider dataClientReaderProvider, javax.inject.Provider dataClientWriterProvider,
     javax.inject.Provider registerableDataClientProvider, javax.inject.Provider clockProvider, javax.inject.Provider contextProvider)
    {
        this.dataClientReaderProvider = dataClientReaderProvider;

        this.dataClientWriterProvider = dataClientWriterProvider;

        this.registerableDataClientProvider = registerableDataClientProvider;

        this.clockProvider = clockProvider;

        this.contextProvider = contextProvider;
    }

    @Override
    public final DataTilesRepository get()
    {
        DataTilesRepository repository;
        // The providers are raw, so each value is cast; a provider bound to another type fails
        // here with ClassCastException, before the repository is built.
        DataClientReader dataClientReader = (DataClientReader) this.dataClientReaderProvider.get();
        DataClientWriter dataClientWriter = (DataClientWriter) this.dataClientWriterProvider.get();
        RegisterableDataClient registerableDataClient = (RegisterableDataClient) this.registerableDataClientProvider.get();
        Clock clock = (Clock) this.clockProvider.get();
        Context context = (Context) this.contextProvider.get();
        // The arguments must match the repository constructor's order: reader, writer,
        // registerable client, clock, context.
        repository = new DataTilesRepository(dataClientReader, dataClientWriter, registerableDataClient, clock, context);

        return repository;
    }
}
