/*
 * Receives data-item events from a registered data client and forwards each one to the bridge mode
 * model, keyed by the last segment of the item's URI. A changed item is read into a DataMap and
 * processed as an app config, while a deleted item removes the app entry.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent

class BridgeModeDataEventListener internal constructor(private val bridgeModeModel: BridgeModeModelImpl) :
    DataEventListener() {
    override fun onDataChanged(dataEvent: DataEvent) {
        try {
            val tag = BridgeModeModelTag.get()
            // User builds need DEBUG to be loggable and other builds need INFO. The message is
            // then split into pieces of 4064 minus the tag length characters, so a 20-character
            // tag gives 4044-character pieces.
            if (if (BuildType.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
                "Received a data item via registered data client of type: ${dataEvent.type}"
                    .chunked(4064 - tag.length)
                    .forEach { Log.d(tag, it) }
            }
            // An item whose URI has no path segment is ignored. The last segment names the app
            // entry in both branches below.
            val path = dataEvent.dataItem.uri.lastPathSegment ?: return
            when (dataEvent.type) {
                DataEvent.TYPE_CHANGED ->
                    bridgeModeModel.processAppConfig(
                        path,
                        bridgeModeModel.dataClientReader.getDataMap(dataEvent.dataItem),
                    )

                DataEvent.TYPE_DELETED -> bridgeModeModel.removeAppEntry(path)

                else -> {
                    val warnTag = BridgeModeModelTag.get()
                    if (Log.isLoggable(warnTag, Log.WARN)) {
                        "Unexpected DataEventType: ${dataEvent.type}"
                            .chunked(4064 - warnTag.length)
                            .forEach { Log.w(warnTag, it) }
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            // Only an IllegalArgumentException raised while handling the event is caught, and it
            // is just logged. Other exceptions propagate to the caller.
            val tag = BridgeModeModelTag.get()
            if (Log.isLoggable(tag, Log.ERROR)) {
                "Something went wrong while parsing data item: ${e}"
                    .chunked(4064 - tag.length)
                    .forEach { Log.e(tag, it) }
            }
        }
    }
}
