/*
 * Builds a Wearable DataClient for Dagger: each get() pulls a Context from the injected provider
 * and asks Wearable for the client.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Wearable

class DataClientProvider(
    private val contextProvider: javax.inject.Provider<*>
) : dagger.internal.Factory<DataClient> {
    override fun get(): DataClient {
        val context = contextProvider.get() as Context
        val client = Wearable.getDataClient(context)
        // Throws at once if the client came back null.
        dagger.internal.Preconditions.checkNotNullFromProvides(client)
        return client
    }
}
