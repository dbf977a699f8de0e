/*
 * Turns the watch's favorite data events into two callbacks. A changed item is frozen, parsed into
 * a WatchFaceFavoriteInfo and sent to onFavoriteChanged. A deleted item has no payload to parse,
 * so its URI path is parsed into an integer id for onFavoriteDeleted. Deletions whose path is
 * null, or whose id is not numeric, reach no callback, so onFavoriteDeleted only ever receives a
 * parsed id.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent

/**
 * Processes watch-face favorite data change notifications from the watch
 * and notifies the given callbacks of changed and deleted favorites.
 */
internal class FavoritesListener(
    private val communicator: WatchFaceRepository,
    private val onFavoriteChanged: (WatchFaceFavoriteInfo) -> Unit,
    private val onFavoriteDeleted: (Int) -> Unit,
) : DataEventListener() {

    override fun onDataChanged(dataEvent: DataEvent) {
        val path = dataEvent.dataItem.uri.path
        when (dataEvent.type) {
            DataEvent.TYPE_CHANGED -> {
                val tag = WatchFacesCommunicatorNames.getTag()
                if (Log.isLoggable(tag, Log.INFO)) {
                    // Split long messages into chunks that fit into a single log entry.
                    "Watch face favorite was added or changed (path=$path).".chunked(4064 - tag.length)
                        .forEach { Log.i(tag, it) }
                }

                // freeze() takes an immutable copy of the event's data item, which the repository
                // then parses.
                val freezableFavoriteDataItem = dataEvent.dataItem.freeze()
                val watchFaceFavoriteInfo = communicator
                    .parseFavorite(freezableFavoriteDataItem)
                onFavoriteChanged(watchFaceFavoriteInfo)
            }

            DataEvent.TYPE_DELETED -> {
                val currentPath = dataEvent.dataItem.uri.path
                // A deleted item with a null path cannot be matched to a favorite, so it is
                // dropped without a log entry.
                if (currentPath != null) {
                    try {
                        val watchFaceId = communicator.parseWatchFaceId(currentPath)

                        val tag = WatchFacesCommunicatorNames.getTag()
                        if (Log.isLoggable(tag, Log.INFO)) {
                            "Favorites data item was deleted with id $watchFaceId.".chunked(4064 - tag.length)
                                .forEach { Log.i(tag, it) }
                        }

                        onFavoriteDeleted(watchFaceId)
                    } catch (e: NumberFormatException) {
                        val tag = WatchFacesCommunicatorNames.getTag()
                        if (Log.isLoggable(tag, Log.ERROR)) {
                            "Favorite Id not found for deleted favorite info data item.".chunked(4064 - tag.length)
                                .forEach { Log.e(tag, it) }
                        }
                    }
                }
            }
        }
    }
}
