/*
 * Dagger factory that builds the DataStore holding setup state in a protobuf file. get() takes the
 * Context from its provider and gives the serializer an empty DataStoreState built through
 * SetupStateBuilderWrapper. It then creates the store on an IO-dispatcher scope, backed by
 * setupstate.pb in the app's datastore directory. Each get() call creates a new DataStore instance
 * for that same file.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Provides the setup state DataStore. */
class SetupStateDataStoreProvider constructor(
    private val contextProvider: javax.inject.Provider<*>,
    private val dependencyProvider: javax.inject.Provider<*>
) : dagger.internal.Factory<DataStore<DataStoreState>> {

    override fun get(): DataStore<DataStoreState> {
        // The provider is untyped, so this cast fails at runtime if it supplies anything but a
        // Context.
        val context = contextProvider.get() as Context
        val backgroundDispatcher = Dispatchers.IO
        dagger.internal.Preconditions.checkNotNull(backgroundDispatcher)

        val dataStore = DataStoreFactory.create(
            serializer = ProtoDataStoreSerializer(
                SetupStateBuilderWrapper.build(DataStoreState.newBuilder()).build(),
                ExtensionRegistryLite.getEmptyRegistry(),
            ),
            scope = CoroutineScope(
                backgroundDispatcher,
            ),
            produceFile = { context.dataStoreFile("setupstate.pb") },
        )
        dagger.internal.Preconditions.checkNotNull(dataStore)
        return dataStore
    }
}
