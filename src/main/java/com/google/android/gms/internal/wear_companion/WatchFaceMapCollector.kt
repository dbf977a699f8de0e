package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem

// Stores each watch face data item in the map keyed by its URI path.
// Items without a path are logged as errors, split into chunks that fit a log line.
internal class WatchFaceMapCollector(
    private val watchFaces: MutableMap<String, UpdatedWatchFaceDataItemPayload>,
    private val communicator: WatchFaceRepository,
) {
    suspend fun collect(dataItem: DataItem) {
        val path = dataItem.uri.path
        if (path != null) {
            // A later item with the same path replaces the earlier entry.
            watchFaces[path] = communicator.parseWatchFace(dataItem)
        } else {
            val tag = WatchFacesCommunicatorNames.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                val message = "Null path for dataItem: $dataItem"
                // Chunk length shrinks as the tag grows; a 10-character tag gives 4054-character
                // chunks.
                val chunkSize = 4064 - tag.length
                for (chunk in message.chunked(chunkSize)) {
                    Log.e(tag, chunk)
                }
            }
        }
    }
}
