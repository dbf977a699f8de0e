/*
 * Converts drawables and bitmaps into bounded, circular or WebP-compressed forms, ending in a
 * wearable Asset. A usual path draws a Drawable into a bitmap capped at a size, optionally scales
 * or clips it, then compresses it to WebP bytes wrapped by Asset.createFromBytes. The object holds
 * no state besides its log tag. toCircularBitmap recycles its input, so callers must switch to the
 * returned bitmap.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import com.google.android.gms.wearable.Asset
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Provides image utilities to support bitmap compression. */
object BitmapCompressor {
    /**
     * Every log call here splits its message into pieces no longer than 4064 minus this tag's
     * length, one call per piece.
     */
    private val TAG: String = LogFlags.truncateTag("WearBitmaps").also { TagValidator.validateTag(it) }

    /** The same conversions called as plain functions, BitmapCompressor.toAsset(bitmap, quality). */
    @JvmName("bitmapOf") fun drawableToBitmap(drawable: Drawable, size: Int): Bitmap? = drawable.drawableToBitmap(size)

    @JvmName("assetOf") fun toAsset(bitmap: Bitmap, quality: Int): Asset = bitmap.toAsset(quality)

    @JvmName("scaledOf") fun scaleToFit(bitmap: Bitmap, size: Int, filter: Boolean): Bitmap = bitmap.scaleToFit(size, filter)

    /**
     * Returns a circular version of this [Bitmap].
     *
     * Recycles the original bitmap.
     */
    fun Bitmap.toCircularBitmap(): Bitmap {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "toCircularBitmap".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)
        // The corner radius is half the width: for a 120x120 bitmap that is 60, so the rounded
        // rectangle becomes a full circle.
        val roundPx = (width / 2).toFloat()
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        val canvas = Canvas(output)
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        // The white shape drawn first acts as a mask, and SRC_IN keeps the source's pixels only
        // where the mask is opaque, so the area outside stays transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(this, rect, rect, paint)
        // This happens only after drawing into output; the original is unusable afterwards.
        this.recycle()
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "Returning circular bitmap".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        return output
    }

    /**
     * Draws this [Drawable] into a bitmap of at most [size] in each dimension, keeping aspect
     * ratio. Returns null if a dimension ends up empty.
     */
    fun Drawable.drawableToBitmap(size: Int): Bitmap? {
        var desiredWidth = intrinsicWidth
        // A non-positive intrinsic size falls back to size.
        if (desiredWidth <= 0) {
            desiredWidth = size
        }
        var desiredHeight = intrinsicHeight
        if (desiredHeight <= 0) {
            desiredHeight = size
        }
        if (desiredWidth > size || desiredHeight > size) {
            // Example: intrinsic 200x100 with size 50 gives height (50/200)*100 = 25 and width 50.
            if (desiredWidth > desiredHeight) {
                // w > h; then scale w to maximum size and shrink h.
                desiredHeight = ((size / desiredWidth.toFloat()) * desiredHeight).toInt()
                desiredWidth = size
            } else {
                // same as above for the opposite.
                desiredWidth = ((size / desiredHeight.toFloat()) * desiredWidth).toInt()
                desiredHeight = size
            }
        }

        // Truncation can reach zero: 1000x1 with size 50 gives height 0.05, which becomes 0, so
        // null is returned before createBitmap is called.
        if (desiredWidth <= 0 || desiredHeight <= 0) return null

        val bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, bitmap.width, bitmap.height)
        draw(canvas)
        return bitmap
    }

    /** Scales this [Bitmap] to fit within the proposed size, keeping aspect ratio. */
    fun Bitmap.scaleToFit(size: Int, filter: Boolean): Bitmap {
        val widthToSizeRatio = size / width.toFloat()
        val heightToSizeRatio = size / height.toFloat()
        // The smaller ratio makes both sides fit: 400x200 with size 100 gives ratios 0.25 and 0.5,
        // so the result is 100x50. If both ratios are at least 1, the same instance is returned.
        val minRatio = min(widthToSizeRatio, heightToSizeRatio)
        return if (minRatio < 1f) {
            Bitmap.createScaledBitmap(
                this,
                max(1, (width * minRatio).roundToInt()),
                max(1, (height * minRatio).roundToInt()),
                filter,
            )
        } else {
            this
        }
    }

    fun Bitmap.toAsset(quality: Int): Asset {
        return Asset.createFromBytes(compressToWebp(quality))
    }

    /** Compresses this bitmap into a WebP [ByteArray]. */
    fun Bitmap.compressToWebp(quality: Int): ByteArray {
        val compressFormat =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30, quality 100 selects lossless and any other value lossy.
                if (quality == 100) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.WEBP_LOSSY
            } else {
                @Suppress("DEPRECATION")
                Bitmap.CompressFormat.WEBP
            }
        val stream = ByteArrayOutputStream()
        if (compress(compressFormat, quality, stream)) {
            // On user builds the line needs DEBUG to be loggable, otherwise INFO. byteCount is the
            // in-memory size and stream.size() the compressed size.
            if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                val message =
                    "compressing bitmap of size: ${byteCount} " +
                        "using quality: $quality result size: ${stream.size()}"
                for (chunk in message.chunked(4064 - TAG.length)) {
                    Log.d(TAG, chunk)
                }
            }
        } else {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                for (chunk in "failed to compress bitmap".chunked(4064 - TAG.length)) {
                    Log.e(TAG, chunk)
                }
            }
        }
        // A failed compress is only logged, and the caller still gets whatever the stream holds.
        return stream.toByteArray()
    }
}
