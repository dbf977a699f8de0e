package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlin.jvm.internal.Ref

// Reads the ordered favorite ids from the favorites order data item.
// A missing item or an item without a path is logged as an error and leaves the ids untouched.
internal class FavoritesIdsCollector(
    private val idsRef: Ref.ObjectRef<List<Int>>,
) {
    suspend fun collect(snapshot: DataItemSnapshot?) {
        if (snapshot == null) {
            val tag = WatchFacesCommunicatorNames.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                val message = "Favorites order data item not found"
                val chunkSize = 4064 - tag.length
                for (chunk in message.chunked(chunkSize)) {
                    Log.e(tag, chunk)
                }
            }
            // Returning here leaves any earlier ids in place and skips parsing.
            return
        }
        if (snapshot.path != null) {
            val ids = FavoriteIdsProto.parseFrom(snapshot.data)
            // The whole list is replaced on each call, keeping the order it was read in.
            idsRef.element = ids.favoriteIdsList.toList()
        } else {
            val tag = WatchFacesCommunicatorNames.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                // The full snapshot text is logged and may span several chunks.
                val message = "Null path for dataItem: " + snapshot.toString()
                val chunkSize = 4064 - tag.length
                for (chunk in message.chunked(chunkSize)) {
                    Log.e(tag, chunk)
                }
            }
        }
    }
}
