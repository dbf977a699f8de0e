package com.google.android.gms.internal.wear_companion

import android.util.Log

// Parses each flavor data item and appends the result to the list when it is not null.
// Items without a path are logged as errors, split into chunks that fit a log line.
internal class FlavorsCollector(
    private val communicator: WatchFaceRepository,
    private val flavorsList: MutableList<WatchFaceFlavorInfo>,
) {
    suspend fun collect(snapshot: DataItemSnapshot) {
        if (snapshot.path != null) {
            val parsed =
                communicator.fetchFlavor(snapshot)
            // Null parse results are dropped, so the list holds only parsed flavors.
            if (parsed != null) {
                // Nothing is deduplicated; a flavor seen twice is appended twice, in arrival
                // order.
                flavorsList += parsed
            }
        } else {
            val tag = WatchFacesCommunicatorNames.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                val message = "Null path for dataItem: $snapshot"
                val chunkSize = 4064 - tag.length
                for (chunk in message.chunked(chunkSize)) {
                    Log.e(tag, chunk)
                }
            }
        }
    }
}
