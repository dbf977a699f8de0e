/*
 * Converts a MessagingStyle message that carries an image URI into a MessageImage, keeping the
 * declared MIME type alongside the data. hasImage does only the MIME and URI checks, while extract
 * also loads the data through the injected BitmapExtractor. For types the processor treats as
 * animated, raw bytes are kept when they can be read; otherwise the image is decoded to a bitmap.
 */
package com.google.android.gms.internal.wear_companion

import androidx.core.app.NotificationCompat
import notification.MessageImage

class MessageImageExtractor(private val notificationImageProcessor: BitmapExtractor) : MessageExtractor {
    override fun hasImage(message: NotificationCompat.MessagingStyle.Message): Boolean {
        // Both a MIME type and a data URI are required; a text-only message has neither and
        // reports no image.
        val mimeType = message.dataMimeType ?: return false
        return message.dataUri != null && isImageMimeType(mimeType)
    }

    override fun extract(message: NotificationCompat.MessagingStyle.Message): MessageImage? {
        val mimeType = message.dataMimeType ?: return null
        val dataUri = message.dataUri ?: return null
        if (!isImageMimeType(mimeType)) return null
        // If reading the bytes fails, control falls through and the animated image is decoded as a
        // still bitmap instead.
        if (notificationImageProcessor.isAnimatedMimeType(message.dataMimeType)) {
            val bytes = notificationImageProcessor.readBytes(dataUri)
            if (bytes != null) {
                return MessageImage.Bytes(bytes, mimeType)
            }
        }
        // Returns null when the URI cannot be decoded, even though hasImage returned true for the
        // same message.
        return notificationImageProcessor.fromUri(dataUri, ImageType.MESSAGE_IMAGE)
            ?.let { MessageImage.Bitmap(it, mimeType) }
    }

    private fun isImageMimeType(mimeType: String): Boolean {
        // The prefix check is case-sensitive: "image/png" passes, while "Image/PNG" and
        // "video/mp4" do not.
        return mimeType.startsWith("image/")
    }

    companion object {
        private val logTag = "MessageImageExtractor".truncateTag()
            .also { TagValidator.validateTag(it) }
        private val animatedImageTypes = setOf(
            "image/gif",
            "image/webp",
        )
    }
}
