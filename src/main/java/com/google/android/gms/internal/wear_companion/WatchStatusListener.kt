/*
 * Reacts to every watch data change by emitting true on the DynamicRingerController's
 * ringerEvents, logging at debug level first. The contents of dataEvent are never read.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent

class WatchStatusListener internal constructor(private val manager: DynamicRingerController) :
    DataEventListener() {
    override fun onDataChanged(dataEvent: DataEvent) {
        DynamicRingerControllerTag.tag.let { tag ->
            if (Log.isLoggable(tag, Log.DEBUG)) {
                "Received watch status update".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
            }
        }
        manager.ringerEvents.tryEmit(true)
    }
}
