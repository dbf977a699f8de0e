/*
 * Turns notification images from bitmaps, drawables or content URIs into bitmaps limited to the
 * ImageType's maximum dimension, and turns bitmaps into Wearable Assets. When
 * optimizeNotificationImages is off, every type is limited to 320 and every asset is made at
 * quality 100. URI decoding reads the stream twice: first for the bounds only, then with a
 * power-of-two sample size. readBytes copies raw bytes up to a 5,000,000-byte cap. Load failures
 * are logged and return null rather than throwing.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import com.google.android.gms.wearable.Asset
import app.style.NotificationConfiguration
import java.io.ByteArrayOutputStream
import kotlin.math.floor
import kotlin.math.max

class NotificationImageProcessor(
    private val context: Context,
    private val notificationConfiguration: NotificationConfiguration
) :
    BitmapExtractor {
    private val logTag = "NotifImageProcessor".truncateTag().also { TagValidator.validateTag(it) }

    /**
     * Sampling only shrinks the image by a power of two, so the result may still be larger than
     * maxDimension. For example, a 1000x800 image with a limit of 320 decodes at about 500x400.
     */
    private fun decodeScaledBitmap(uri: Uri, maxDimension: Int): Bitmap? = try {
        var options =
            context.contentResolver.openInputStream(uri)?.let { inputStream ->
                BitmapFactory.Options().apply {
                    // This pass returns no bitmap but fills outWidth and outHeight, which stay -1
                    // if the stream could not be decoded.
                    inJustDecodeBounds = true
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                    BitmapFactory.decodeStream(inputStream, null, this)
                    inputStream.close()
                }
            }
        // If either size is -1, the result is null and the URI is not opened again.
        options?.takeIf { it.outWidth != -1 && it.outHeight != -1 }?.let {
            // The ratio is 1.0 when the larger side already fits, otherwise larger side over
            // limit. For 1000x800 with 320, that is 3.125.
            val ratio = max(it.outWidth, it.outHeight).let { size ->
                if (size > maxDimension) size.toDouble() / maxDimension else 1.0
            }
            options = BitmapFactory.Options().apply {
                // highestOneBit rounds the floored ratio down to a power of two, so each side
                // stays at least maxDimension when it started above it. For example, floor(3.125)
                // is 3, which becomes a sample size of 2.
                inSampleSize = Integer.highestOneBit(floor(ratio).toInt()).takeIf { s ->
                    s != 0
                } ?: 1
            }
            // The URI is reopened because the bounds pass has already consumed the first stream.
            context.contentResolver.openInputStream(uri)?.let { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options).also { inputStream.close() }
            }
        }
    } catch (e: Exception) {
        if (Log.isLoggable(logTag, Log.WARN)) {
            "Unable to load image at uri: $uri".chunked(4064 - logTag.length).forEach { Log.w(logTag, it, e) }
        }
        null
    }

    override fun resize(bitmap: Bitmap, imageType: ImageType): Bitmap {
        val maxWidth = if (notificationConfiguration.optimizeNotificationImages) {
            imageType.maxDimension
        } else {
            320
        }

        if (Log.isLoggable(logTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "Resizing bitmap to $maxWidth".chunked(4064 - logTag.length).forEach { Log.d(logTag, it) }
        }

        // The actual scaling is done by BitmapCompressor.scaleToFit with the chosen limit.
        return BitmapCompressor.scaleToFit(bitmap, maxWidth, true)
    }

    override fun fromDrawable(drawable: Drawable, imageType: ImageType): Bitmap? {
        val maxDimension = if (notificationConfiguration.optimizeNotificationImages) {
            imageType.maxDimension
        } else {
            320
        }
        if (Log.isLoggable(logTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "Resizing drawable to $maxDimension".chunked(4064 - logTag.length).forEach { Log.d(logTag, it) }
        }
        return BitmapCompressor.drawableToBitmap(drawable, maxDimension)
    }

    override fun fromUri(uri: Uri, imageType: ImageType): Bitmap? {
        val maxDimension = if (notificationConfiguration.optimizeNotificationImages) {
            imageType.maxDimension
        } else {
            320
        }
        if (Log.isLoggable(logTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "Resizing uri to $maxDimension".chunked(4064 - logTag.length).forEach { Log.d(logTag, it) }
        }
        return decodeScaledBitmap(uri, maxDimension)
    }

    override fun toAsset(bitmap: Bitmap, imageType: ImageType): Asset {
        // Lossy quality applies only when optimization is on and the type is compressible. Even
        // then, a DefaultConfig uses 100, so BIG_PICTURE gets quality 0 only under other
        // configurations.
        return if (notificationConfiguration.optimizeNotificationImages && imageType.compressible) {
            val compressionQuality =
                if (notificationConfiguration is DefaultConfig) 100 else imageType.compressionQuality
            if (Log.isLoggable(logTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                "Compression ratio of $compressionQuality based on type ${imageType.name}"
                    .chunked(4064 - logTag.length).forEach { Log.d(logTag, it) }
            }
            BitmapCompressor.toAsset(bitmap, compressionQuality)
        } else {
            if (Log.isLoggable(logTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                "Compression using WEBP_LOSSLESS".chunked(4064 - logTag.length).forEach { Log.d(logTag, it) }
            }
            // All other cases use quality 100.
            BitmapCompressor.toAsset(bitmap, quality = 100)
        }
    }

    /**
     * null is not in the set, so a missing mime type counts as not animated.
     */
    override fun isAnimatedMimeType(mimeType: String?): Boolean =
        mimeType in animatedMimeTypes

    override fun readBytes(uri: Uri): ByteArray? = try {
        // use closes the stream on every path. If openInputStream returns null, the result is
        // null.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            ByteArrayOutputStream(DEFAULT_BUFFER_SIZE).run {
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                do {
                    val read = inputStream.read(buffer)
                    if (read < 0) {
                        break
                    }
                    write(buffer, 0, read)
                } while (size() <= MAX_SIZE_BYTES)
                // A stream of exactly 5,000,000 bytes is accepted, because the next read hits end
                // of stream. A longer stream returns null rather than truncated bytes.
                if (size() <= MAX_SIZE_BYTES) {
                    toByteArray()
                } else {
                    if (Log.isLoggable(logTag, Log.ERROR)) {
                        "Image at uri is too large: $uri. Max size is $MAX_SIZE_BYTES bytes."
                            .chunked(4064 - logTag.length).forEach { Log.e(logTag, it) }
                    }
                    null
                }
            }
        }
    } catch (e: Exception) {
        if (Log.isLoggable(logTag, Log.ERROR)) {
            "Unable to load image at uri: $uri".chunked(4064 - logTag.length).forEach { Log.e(logTag, it, e) }
        }
        null
    }

    companion object {
        private val animatedMimeTypes = setOf("image/gif", "image/webp")

        private const val MAX_SIZE_BYTES = 5_000_000
    }
}
