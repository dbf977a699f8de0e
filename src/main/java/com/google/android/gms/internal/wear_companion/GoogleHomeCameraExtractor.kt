/*
 * Pulls title, text and a camera image out of notifications that carry custom RemoteViews. For the
 * chromecast package with an expanded view, the view is inflated and its text is walked
 * depth-first into an ExtractedContentBuilder. The image is then taken from the root's third
 * child: a ViewFlipper is encoded frame by frame into GIF bytes, and an ImageView becomes a
 * bitmap. If that fails, or the notification is not of that kind, only text from the collapsed
 * contentView is collected. If there is no contentView, the result is an empty content object.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.os.Build
import android.service.notification.StatusBarNotification
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.view.children
import java.io.ByteArrayOutputStream
import model.BigPictureImage
import model.NotificationContent

/**
 * Custom notification content extractor for Google Home Camera notifications.
 */
class GoogleHomeCameraExtractor(
    private val context: Context,
    private val flags: SessionComponent,
) : CustomNotificationExtractor {
    /**
     * isCustom compares package names against this exact string.
     */
    private val chromecastPackage = "com.google.android.apps.chromecast.app"

    /**
     * Returns null on any exception, which lets extract fall back to the collapsed content view.
     */
    private fun extractFromBigContentView(views: RemoteViews): NotificationContent? {
        return try {
            val builder = ExtractedContentBuilder()
            val container = FrameLayout(context)
            // The views are inflated against a throwaway FrameLayout parent and returned as a
            // detached root.
            val root = views.apply(context, container)
            collectText(root, builder)

            // Text is collected before the image, so a failure in image extraction discards the
            // collected text along with it.
            extractCameraAnimation(root, builder)
            builder.build()
        } catch (e: Exception) {
            val tag = CustomNotifExtractorTag.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                for (chunk in "Failed to extract Image from GHA Remote View.".chunked(4064 - tag.length)) {
                    Log.e(tag, chunk, e)
                }
            }
            null
        }
    }

    /**
     * Never returns null; if inflation throws, the builder stays empty and the result has null
     * title, text and picture.
     */
    private fun extractFromContentView(views: RemoteViews): NotificationContent {
        val builder = ExtractedContentBuilder()
        val container = FrameLayout(context)

        try {
            val root = views.apply(context, container)
            collectText(root, builder)
        } catch (e: RuntimeException) {
            val tag = CustomNotifExtractorTag.getTag()
            if (Log.isLoggable(tag, Log.WARN)) {
                for (chunk in "Could not inflate content view for notification".chunked(4064 - tag.length)) {
                    Log.w(tag, chunk, e)
                }
            }
        }
        return builder.build()
    }

    private fun extractCameraAnimation(
        view: View,
        builder: ExtractedContentBuilder,
    ) {
        val tag = CustomNotifExtractorTag.getTag()
        if (Log.isLoggable(tag, Log.DEBUG)) {
            for (chunk in "Extracting Google Home Camera Animation".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }
        // ViewFlipper is usually the 3rd child of the view hierarchy.
        val children = (view as ViewGroup)
        // A root that is not a ViewGroup throws here and is caught by the caller; a missing third
        // child reaches the else branch and gives no picture.
        val bigPicture = children.getChildAt(2).let { cameraView ->
            when (cameraView) {
                is ViewFlipper -> {
                    if (cameraView.childCount > 0) {
                        /*
                        Compress a ViewFlipper of animated images.
                        */
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        val gifEncoder =
                            GifEncoder().apply {
                                setRepeat(0)
                                // The frame delay is the flipper's flip interval on API 29+, and a
                                // fixed 250 on older versions.
                                setDelay(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) cameraView.flipInterval else 250)
                                start(byteArrayOutputStream)
                            }
                        for (image in cameraView.children) {
                            // The size is checked before each frame, so once the output reaches
                            // 5,000,000 bytes no more frames are added, though the last frame
                            // added may push it past that.
                            if (byteArrayOutputStream.size() >= 5000000) {
                                break
                            }
                            // Every flipper child is cast to ImageView, so any other child type
                            // throws and is caught in extractFromBigContentView.
                            gifEncoder.addFrame(
                                DrawableUtils.drawableToBitmap(
                                    (image as ImageView).drawable,
                                    320,
                                ),
                                0,
                                0,
                            )
                        }
                        gifEncoder.finish()
                        val animatedMotionUrl =
                            byteArrayOutputStream.toByteArray()

                        notification.BigPicture.Bytes(animatedMotionUrl)
                    } else {
                        null
                    }
                }

                is ImageView -> {
                    /*
                    Compress a single image.
                     */
                    val m = cameraView.drawable

                    // A null bitmap from the conversion leaves the builder without a picture
                    // instead of failing.
                    DrawableUtils.drawableToBitmap(m, 320)
                        ?.let { notification.BigPicture.Bitmap(it) }
                }

                else -> {
                    null
                }
            }
        }

        // When no image is found, the builder keeps its previous picture, which is null for a
        // fresh builder.
        bigPicture?.let(builder::setBigPicture)
    }

    /**
     * Visits children in index order, depth-first, so the first text in layout order is the title
     * candidate in the builder.
     */
    private fun collectText(view: View, builder: ExtractedContentBuilder) {
        when {
            view is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    collectText(view.getChildAt(i), builder)
                }
            }

            view is TextView -> {
                // Button labels and DateTimeView timestamps are skipped so they never become the
                // title or body.
                if (view is Button) return
                if (view.javaClass.name == "android.widget.DateTimeView") return

                builder.addText(view.getText())
            }
        }
    }

    override fun isCustom(sbn: StatusBarNotification): Boolean {
        // Both conditions are required; a chromecast notification without an expanded view goes
        // straight to the content-view fallback.
        return sbn.packageName == chromecastPackage &&
            sbn.notification.bigContentView != null
    }

    override fun extract(sbn: StatusBarNotification): NotificationContent {
        if (isCustom(sbn)) {
            val tag = CustomNotifExtractorTag.getTag()
            if (Log.isLoggable(tag, Log.DEBUG)) {
                for (chunk in "Detected Google Home Camera Notification".chunked(4064 - tag.length)) {
                    Log.d(tag, chunk)
                }
            }
            val bigContentView = sbn.notification.bigContentView
            // A null result from the expanded view falls through to the collapsed view below.
            extractFromBigContentView(bigContentView)?.let {
                return it
            }
        }

        return sbn.notification.contentView?.let { extractFromContentView(it) }
            ?: ImageNotificationContent(null, null, null)
    }
}
