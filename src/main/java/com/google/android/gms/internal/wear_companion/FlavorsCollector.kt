package com.google.android.gms.internal.wear_companion

import android.util.Log

// Parses each flavor data item and appends the result to the list when it is not null.
// Items without a path are logged as errors, split into chunks that fit a log line.
internal class FlavorsCollector(
    private val communicator: zzfvh,
    private val flavorsList: MutableList<zzfts>,
) {
    suspend fun collect(snapshot: zzapt) {
        if (snapshot.zza().path != null) {
            val parsed =
                zzfvh.zzz(
                    communicator,
                    snapshot,
                )
            // Null parse results are dropped, so the list holds only parsed flavors.
            if (parsed != null) {
                // Nothing is deduplicated; a flavor seen twice is appended twice, in arrival
                // order.
                flavorsList += parsed
            }
        } else {
            val tag = zzfvi.zza()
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
