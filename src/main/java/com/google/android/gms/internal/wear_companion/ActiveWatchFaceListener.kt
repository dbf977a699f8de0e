/*
 * Reports the watch's active watch face to one callback whenever its data item changes or is
 * deleted. A change is parsed by the repository into an ActiveWatchFaceInfo. A deletion is
 * reported as an ActiveWatchFaceInfo with both componentName and favoriteId null, so the callback
 * hears of the removal instead of receiving nothing.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent

internal class ActiveWatchFaceListener(
    private val onActiveWatchFaceChanged: (ActiveWatchFaceInfo) -> Unit,
    private val communicator: WatchFaceRepository,
) : DataEventListener() {

    override fun onDataChanged(dataEvent: DataEvent) {
        // Event types other than changed and deleted match no branch, so no log is written and no
        // callback runs.
        when (dataEvent.type) {
            DataEvent.TYPE_CHANGED -> {
                val tag = WatchFacesCommunicatorNames.getTag()
                if (Log.isLoggable(tag, Log.INFO)) {
                    // Split long messages into chunks that fit into a single log entry.
                    "Active watch face changed.".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
                }

                val activeWatchFaceDataItem = dataEvent.dataItem
                onActiveWatchFaceChanged(
                    communicator.parseCurrentWatchFace(
                        activeWatchFaceDataItem
                    )
                )
            }

            DataEvent.TYPE_DELETED -> {
                val tag = WatchFacesCommunicatorNames.getTag()
                if (Log.isLoggable(tag, Log.INFO)) {
                    "Active watch face data item was deleted.".chunked(4064 - tag.length)
                        .forEach { Log.i(tag, it) }
                }
                onActiveWatchFaceChanged(
                    ActiveWatchFaceInfo(
                        componentName = null,
                        favoriteId = null,
                    )
                )
            }
        }
    }
}
