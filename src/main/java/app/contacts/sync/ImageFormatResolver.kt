/*
 * Maps a format name to Bitmap.CompressFormat and falls back to JPEG, with an error log, for
 * unknown names. The name is fixed, so the getter yields JPEG.
 */
package app.contacts.sync

import android.graphics.Bitmap
import android.util.Log
import java.util.Locale

/**
 * Resolves the compression format used for contact images.
 */
val imageFormat: Bitmap.CompressFormat
    get() {
        // Locale.US keeps matching independent of the device locale.
        val format = "JPEG".uppercase(Locale.US)
        return when (format) {
            "JPEG" -> Bitmap.CompressFormat.JPEG
            "PNG" -> Bitmap.CompressFormat.PNG
            "WEBP" -> Bitmap.CompressFormat.WEBP
            else -> {
                if (Log.isLoggable(IMAGE_FORMAT_TAG, Log.ERROR)) {
                    for (chunk in "Unknown compression format: $format."
                        .chunked(4064 - IMAGE_FORMAT_TAG.length)) {
                        Log.e(IMAGE_FORMAT_TAG, chunk)
                    }
                }
                Bitmap.CompressFormat.JPEG
            }
        }
    }
