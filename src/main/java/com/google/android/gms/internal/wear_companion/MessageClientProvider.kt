package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable

class MessageClientProvider(
    private val contextProvider: zzijt<*>
) : zzhkw<MessageClient> {
    /**
     * The provider's value must be a Context, or the cast throws. A new client is looked up on
     * each call.
     */
    override fun zzb(): MessageClient {
        val context = contextProvider.zzb() as Context
        val client = Wearable.getMessageClient(context)
        zzhlb.zzb(client)
        return client
    }
}
