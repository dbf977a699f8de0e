/*
 * Supplies a PayClient to dependency injection: each get() resolves a Context from the injected
 * provider, obtains a client from Pay, and rejects a null client before returning it.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient

class GPayClientProvider(
    private val contextProvider: javax.inject.Provider<Context>,
) : dagger.internal.Factory<PayClient> {
    override fun get(): PayClient {
        val context = contextProvider.get()
        val client = Pay.getClient(context)
        dagger.internal.Preconditions.checkNotNullFromProvides(client)
        return client
    }
}
