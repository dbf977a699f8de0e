/*
 * Parses a changed favorites-order data item into a list of favorite ids and passes it to
 * onOrderChanged. Deleting the order item is logged as an error and no callback runs.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent

internal class FavoritesOrderListener(
    private val communicator: WatchFaceRepository,
    private val onOrderChanged: (List<Int>) -> Unit,
) : DataEventListener() {

    override fun onDataChanged(dataEvent: DataEvent) {
        when (dataEvent.type) {
            DataEvent.TYPE_CHANGED -> {
                val favoriteOrderDataItem = dataEvent.dataItem
                // Parsing comes before the log call, so if parseFavoriteOrder throws, nothing is
                // logged and onOrderChanged is not called.
                val newFavoritesOrder = communicator
                    .parseFavoriteOrder(favoriteOrderDataItem)
                val tag = WatchFacesCommunicatorNames.getTag()
                if (Log.isLoggable(tag, Log.INFO)) {
                    // Split long messages into chunks that fit into a single log entry.
                    "Favorites order data item was changed.".chunked(4064 - tag.length)
                        .forEach { Log.i(tag, it) }
                }

                onOrderChanged(newFavoritesOrder)
            }

            DataEvent.TYPE_DELETED -> {
                val tag = WatchFacesCommunicatorNames.getTag()
                // Logged at ERROR rather than INFO, although the deletion is otherwise ignored.
                if (Log.isLoggable(tag, Log.ERROR)) {
                    "Favorites order data item was deleted. Ignoring.".chunked(4064 - tag.length)
                        .forEach { Log.e(tag, it) }
                }
            }
        }
    }
}
