package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Wearable

class DataClientProvider(
    private val contextProvider: zzijt<*>
) : zzhkw<DataClient> {
    /**
     * The provider's value must be a Context, or the cast throws ClassCastException. A client is
     * looked up on every call.
     */
    override fun zzb(): DataClient {
        val context = contextProvider.zzb() as Context
        val client = Wearable.getDataClient(context)
        zzhlb.zzb(client)
        return client
    }
}
