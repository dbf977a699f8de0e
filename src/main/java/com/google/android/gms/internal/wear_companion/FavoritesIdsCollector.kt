package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlin.jvm.internal.Ref

// Reads the ordered favorite ids from the favorites order data item.
// A missing item or an item without a path is logged as an error and leaves the ids untouched.
internal class FavoritesIdsCollector(
    private val idsRef: Ref.ObjectRef<List<*>?>,
) {
    suspend fun collect(snapshot: zzapt?) {
        if (snapshot == null) {
            val tag = zzfvi.zza()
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
        if (snapshot.zza().path != null) {
            val ids = zzaiu.zzb(snapshot.zze())
            // The whole list is replaced on each call, keeping the order it was read in.
            idsRef.element = ids.zzc().toList()
        } else {
            val tag = zzfvi.zza()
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
