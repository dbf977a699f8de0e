/*
 * Handles watch face flavor data events and reports them through two callbacks. Events whose item
 * has no URI path are logged as errors and dropped before the event type is checked. For a change,
 * the item is frozen and then handled in a coroutine: it is turned into a data record and resolved
 * to a WatchFaceFlavorInfo on the IO dispatcher, and the result goes to onFlavorChanged on the
 * main dispatcher. For a deletion, the path itself is passed to onFlavorDeleted.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class WatchFaceFlavorListener(
    private val communicator: WatchFaceRepository,
    private val onFlavorDeleted: (String) -> Unit,
    private val onFlavorChanged: (WatchFaceFlavorInfo) -> Unit,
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
                    "Watch face flavor was added or changed (path=$path).".chunked(4064 - tag.length)
                        .forEach { Log.i(tag, it) }
                }

                // The item is frozen before the coroutine starts, so the deferred work uses this
                // copy and not the event's item after onDataChanged has returned.
                val watchFaceFlavorDataItem = dataEvent.dataItem.freeze()
                // A new scope is built for each change and not kept, so onDataChanged returns
                // before the flavor is fetched and these launches cannot be cancelled from here.
                CoroutineScope(
                    communicator.mainCoroutineDispatcher.dispatcher
                ).launch {
                    val flavorInfo = withContext(communicator.ioCoroutineDispatcher.dispatcher) {
                        val dataItem = communicator
                            .dataClientReader
                            .toDataRecord(watchFaceFlavorDataItem)
                        communicator
                            .fetchFlavor(dataItem)
                    }
                    // When fetchFlavor returns null, this change produces no callback at all.
                    if (flavorInfo != null) {
                        onFlavorChanged(flavorInfo)
                    }
                }
            }

            DataEvent.TYPE_DELETED -> {
                val tag = WatchFacesCommunicatorNames.getTag()
                if (Log.isLoggable(tag, Log.INFO)) {
                    "Watch face flavor was deleted (path=$path).".chunked(4064 - tag.length)
                        .forEach { Log.i(tag, it) }
                }

                onFlavorDeleted(path)
            }
        }
    }

}
