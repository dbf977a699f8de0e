/*
 * Dagger factory for the Wearable MessageClient: each get() resolves a Context from the provider,
 * obtains the client and rejects a null result before returning it.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable

class MessageClientProvider(
    private val contextProvider: javax.inject.Provider<*>
) : dagger.internal.Factory<MessageClient> {
    override fun get(): MessageClient {
        val context = contextProvider.get() as Context
        val client = Wearable.getMessageClient(context)
        dagger.internal.Preconditions.checkNotNullFromProvides(client)
        return client
    }
}
