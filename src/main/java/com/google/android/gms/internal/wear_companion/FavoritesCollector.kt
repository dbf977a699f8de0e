package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem

// Parses a frozen copy of each favorite data item and stores it in the map keyed by its id.
// Items without a path are logged as errors, split into chunks that fit a log line.
internal class FavoritesCollector(
    private val communicator: WatchFaceRepository,
    private val watchFaceFavorites: MutableMap<Int, WatchFaceFavoriteInfo>,
) {
    suspend fun collect(dataItem: DataItem) {
        val path = dataItem.uri.path
        // The path is only checked for null here; it is never used as the key.
        if (path != null) {
            val favorite =
                communicator.parseFavorite(dataItem.freeze())
            // Keyed by the parsed id, not the path, so a favorite with a repeated id replaces the
            // earlier one.
            watchFaceFavorites[favorite.favoriteId] = favorite
        } else {
            val tag = WatchFacesCommunicatorNames.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                val message = "Null path for dataItem: $dataItem"
                val chunkSize = 4064 - tag.length
                for (chunk in message.chunked(chunkSize)) {
                    Log.e(tag, chunk)
                }
            }
        }
    }
}
