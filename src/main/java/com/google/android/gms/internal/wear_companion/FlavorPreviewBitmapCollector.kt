/*
 * Fetches the preview bytes from previewSource.zzb() and decodes them into a Bitmap. It logs at
 * INFO before the fetch and again only when bytes arrive, using the tag from zzfvi.zza().
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

// Loads the flavor preview asset and decodes it into a bitmap.
// Returns null when the asset has no bytes.
internal class FlavorPreviewBitmapCollector(
    private val previewSource: zzapu,
) {
    suspend fun collect(): Bitmap? {
        val tag = zzfvi.zza()
        if (Log.isLoggable(tag, Log.INFO)) {
            val message = "Getting preview asset for drawable"
            val chunkSize = 4064 - tag.length
            for (chunk in message.chunked(chunkSize)) {
                Log.i(tag, chunk)
            }
        }
        val bytes = previewSource.zzb()
        return if (bytes != null) {
            val tag2 = zzfvi.zza()
            if (Log.isLoggable(tag2, Log.INFO)) {
                val message2 = "Retrieved flavor preview drawable"
                val chunkSize2 = 4064 - tag2.length
                for (chunk in message2.chunked(chunkSize2)) {
                    Log.i(tag2, chunk)
                }
            }
            // Non-null bytes can still yield a null result, because decodeByteArray returns null
            // when the data is not a decodable image.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } else {
            null
        }
    }
}
