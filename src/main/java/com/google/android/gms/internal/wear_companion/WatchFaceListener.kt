/*
 * Passes watch face data events on as callbacks keyed by the item's URI path. A change is parsed
 * into an UpdatedWatchFaceDataItemPayload and sent with the path to onWatchFaceChanged. A deletion
 * sends only the path to onWatchFaceDeleted. Items with a null path are logged as errors and
 * dropped, so both callbacks always receive a non-null path.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent

internal class WatchFaceListener(
    private val communicator: WatchFaceRepository,
    private val onWatchFaceChanged: (String, UpdatedWatchFaceDataItemPayload) -> Unit,
    private val onWatchFaceDeleted: (String) -> Unit,
) : DataEventListener() {

    override fun onDataChanged(dataEvent: DataEvent) {
        val path = dataEvent.dataItem.uri.path
        if (path == null) {
            val tag = WatchFacesCommunicatorNames.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                // Split long messages into chunks that fit into a single log entry.
                "Null path for dataEvent: $dataEvent".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
            }
            return
        }
        when (dataEvent.type) {
            DataEvent.TYPE_CHANGED -> {
                val tag = WatchFacesCommunicatorNames.getTag()
                if (Log.isLoggable(tag, Log.INFO)) {
                    "Watch face was added or changed (path=$path).".chunked(4064 - tag.length)
                        .forEach { Log.i(tag, it) }
                }

                // Unlike the flavor and favorite listeners, this item is not frozen, and it is
                // parsed on the calling thread before the callback runs.
                val watchFaceDataItem = dataEvent.dataItem
                val watchFaceChange = communicator
                    .parseWatchFace(watchFaceDataItem)
                onWatchFaceChanged(path, watchFaceChange)
            }

            DataEvent.TYPE_DELETED -> {
                val tag = WatchFacesCommunicatorNames.getTag()
                if (Log.isLoggable(tag, Log.INFO)) {
                    "Watch face was deleted (path=$path).".chunked(4064 - tag.length)
                        .forEach { Log.i(tag, it) }
                }
                onWatchFaceDeleted(path)
            }
        }
    }

}
