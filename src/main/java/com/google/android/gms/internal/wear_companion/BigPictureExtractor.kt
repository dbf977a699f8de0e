/*
 * Turns a notification's extras into a BigPicture, preferring the bitmap stored under
 * EXTRA_PICTURE and, on API 31+, falling back to the Icon under EXTRA_PICTURE_ICON. Every image
 * read, resize or decode is delegated to the injected BitmapExtractor. For URI icons whose MIME
 * type the processor treats as animated, the raw bytes are kept instead of a bitmap. hasBigPicture
 * runs the same presence checks without loading anything.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.TargetApi
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Log
import notification.BigPicture

public class BigPictureExtractor(private val notificationImageProcessor: BitmapExtractor) :
    BigPictureExtractorContract {
    override fun extract(extras: Bundle, context: Context): BigPicture? {
        // The bitmap extra wins even on API 31+, so the icon extra is only read when no bitmap is
        // present.
        val picture = extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE)
        return when {
            // Return a BigPicture object if it's an ImageNotification,
            // otherwise return null.

            // Check BigPictureStyle First (pre-api 31).
            picture != null -> {
                BigPicture.Bitmap(
                    notificationImageProcessor.resize(
                        picture,
                        ImageType.BIG_PICTURE,
                    ),
                )
            }

            // On S+ check for BigPictureIcon if BigPictureStyle is not available.
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) &&
                (extras.hasPictureIcon()) -> {
                extractFromIcon(extras, context)
            }

            // We don't have a big picture image.
            else -> null
        }
    }

    @TargetApi(Build.VERSION_CODES.S)
    private fun extractFromIcon(bundle: Bundle, context: Context): BigPicture? {
        val icon = bundle.getParcelable<Icon>(Notification.EXTRA_PICTURE_ICON)

        val tag = BigPictureImageExtractorTag.getTag()
        if (Log.isLoggable(tag, Log.DEBUG)) {
            // Each log call is limited to 4064 characters minus the tag length, so a 20-character
            // tag gives chunks of up to 4044 characters.
            for (chunk in "Extracting BigPicture Image from Icon of type ${icon?.type}".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }

        // The null check comes after logging, so a missing icon is still logged, with type null.
        if (icon == null) return null
        return when (icon.type) {
            Icon.TYPE_URI_ADAPTIVE_BITMAP -> {
                notificationImageProcessor.fromUri(icon.uri, ImageType.BIG_PICTURE)
                    ?.let { BigPicture.Bitmap(it) }
            }
            Icon.TYPE_URI -> {
                // Animated images are kept as raw bytes; anything else is decoded to a bitmap.
                val mimeType = context.contentResolver.getType(icon.uri)
                // If readBytes returns null for an animated type, control falls through and the
                // same URI is decoded as a still bitmap.
                if (notificationImageProcessor.isAnimatedMimeType(mimeType)) {
                    notificationImageProcessor.readBytes(icon.uri)?.let {
                        return BigPicture.Bytes(it)
                    }
                }
                notificationImageProcessor.fromUri(icon.uri, ImageType.BIG_PICTURE)
                    ?.let { BigPicture.Bitmap(it) }
            }
            else -> {
                // Any other icon type is loaded as a Drawable and converted; a null drawable or a
                // failed conversion yields null.
                icon.loadDrawable(context)
                    ?.let { notificationImageProcessor.fromDrawable(it, ImageType.BIG_PICTURE) }
                    ?.let { BigPicture.Bitmap(it) }
            }
        }
    }

    /**
     * Mirrors the conditions in extract but loads nothing, so true does not guarantee that extract
     * returns a non-null image.
     */
    override fun hasBigPicture(extras: Bundle): Boolean {
        return if (extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE) != null) {
            true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            extras.hasPictureIcon()
        } else {
            false
        }
    }

    @TargetApi(Build.VERSION_CODES.S)
    private fun Bundle.hasPictureIcon(): Boolean {
        return getParcelable<Icon>(Notification.EXTRA_PICTURE_ICON) != null
    }
}
