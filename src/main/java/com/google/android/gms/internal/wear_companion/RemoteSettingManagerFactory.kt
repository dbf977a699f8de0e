/*
 * Supplies SettingRepository instances for dependency injection: get() asks each of the six
 * providers for its value and passes them, in the constructor's order, to a new repository.
 */
package com.google.android.gms.internal.wear_companion

/** Builds the repository of the settings shared with the watches (data items) for SettingManagerImpl. */
class RemoteSettingManagerFactory(
    private val dataClientReaderProvider: javax.inject.Provider<out DataClientReader>,
    private val dataClientWriterProvider: javax.inject.Provider<out DataClientWriter>,
    private val localNodeIdProvider: javax.inject.Provider<LocalNodeIdProvider>,
    private val clockProvider: javax.inject.Provider<Clock>,
    private val registerableDataClientProvider: javax.inject.Provider<out RegisterableDataClient>,
    private val dispatcherProvider: javax.inject.Provider<DispatcherHolder>,
) : dagger.internal.Factory<SettingRepository> {
    /**
     * Every call asks every provider again and returns a new repository, so this factory caches
     * nothing between calls.
     */
    override fun get(): SettingRepository =
        SettingRepository(
            dataClientReaderProvider.get(),
            dataClientWriterProvider.get(),
            localNodeIdProvider.get(),
            clockProvider.get(),
            registerableDataClientProvider.get(),
            dispatcherProvider.get(),
        )
}
