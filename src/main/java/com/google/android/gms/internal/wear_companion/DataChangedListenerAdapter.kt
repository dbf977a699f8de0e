package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer

/**
 * Forwards each event in the buffer to zza.onDataChanged, in buffer order.
 */
class DataChangedListenerAdapter(@JvmField val zza: DataEventListener) : DataClient.OnDataChangedListener {

    override fun onDataChanged(buffer: DataEventBuffer) {
        for (event in buffer) {
            zza.onDataChanged(event)
        }
    }
}
