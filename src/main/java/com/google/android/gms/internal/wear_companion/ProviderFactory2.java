package com.google.android.gms.internal.wear_companion;

import android.content.Context;

/**
 * Builds a new DataTilesRepository on every get() call and caches nothing, so any scoping has to
 * come from the providers.
 */
public final class ProviderFactory2 implements Factory
{
    private final Provider dataClientReaderProvider;

    private final Provider dataClientWriterProvider;

    private final Provider registerableDataClientProvider;

    private final Provider clockProvider;

    private final Provider contextProvider;

    public ProviderFactory2(Provider dataClientReaderProvider, Provider dataClientWriterProvider,
     Provider registerableDataClientProvider, Provider clockProvider, Provider contextProvider)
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
        // Each provider is queried once per call, in constructor-argument order. A value of the
        // wrong type fails its cast with ClassCastException.
        DataClientReader dataClientReader = (DataClientReader) this.dataClientReaderProvider.get();
        DataClientWriter dataClientWriter = (DataClientWriter) this.dataClientWriterProvider.get();
        RegisterableDataClient registerableDataClient = (RegisterableDataClient) this.registerableDataClientProvider.get();
        Clock clock = (Clock) this.clockProvider.get();
        Context context = (Context) this.contextProvider.get();
        repository = new DataTilesRepository(dataClientReader, dataClientWriter, registerableDataClient, clock, context);

        return repository;
    }
}
