/*
 * Accumulates text segments and an optional big picture in call order, then packages them as an
 * ImageNotificationContent.
 */
package com.google.android.gms.internal.wear_companion

import android.text.SpannableStringBuilder
import model.BigPictureImage
import model.NotificationContent

internal class ExtractedContentBuilder {
    private var title: CharSequence? = null
    private var bigPicture: BigPictureImage? = null
    private val text = SpannableStringBuilder()
    /**
     * Only the first non-empty segment is a title candidate; empty segments do not use up that
     * slot.
     */
    private var firstSegment = true

    fun addText(text: CharSequence) {
        if (text.isEmpty()) return
        // A short first segment becomes the title; everything else goes to the body text.
        if (firstSegment) {
            // For example, a first segment "Motion" (6 chars) becomes the title, while a first
            // segment of 40 or more characters goes to the body and the title stays null.
            if (text.length < 40) title = text else appendLine(text)
            firstSegment = false
        } else {
            appendLine(text)
        }
    }

    fun setBigPicture(bigPictureImage: BigPictureImage) {
        bigPicture = bigPictureImage
    }

    fun build(): NotificationContent {
        // An empty body is reported as null rather than an empty sequence.
        val text = if (text.isEmpty()) null else text
        return ImageNotificationContent(title, text, bigPicture)
    }

    private fun appendLine(sequence: CharSequence) {
        // Separates segments with a newline but adds no leading newline before the first body
        // line.
        if (text.isNotEmpty()) text.append("\n")
        text.append(sequence)
    }
}
