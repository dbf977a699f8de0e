package com.google.android.gms.internal.wear_companion

import notification.TextsStyle

/**
 * Data used for building notification text styles.
 */
class StyleData(
    val texts: List<CharSequence>,
    val bigTitle: CharSequence?,
    val body: CharSequence?
) {

    companion object StyleDataCompanion {
        /**
         * Applies the style data to the notification builder.
         *
         * @param style The style data.
         * @param builder The notification builder.
         */
        fun applyStyle(style: TextsStyle, builder: NotificationProto.Builder) {
            val texts = style.texts
            // Each text is converted once, and both its HTML and raw forms are kept for the two
            // joins below.
            val htmlTextsWithDupes = texts.map { HtmlConverter.toHtmlAndRawString(it) }
            // HTML parts are separated by two line breaks, so the texts "a" and "b" become
            // "a<br><br>b".
            val htmlTexts = htmlTextsWithDupes.joinToString(separator = "<br><br>") { it.htmlFormatString }
            val rawTexts = if (htmlTextsWithDupes.any { it.rawFormatString == null }) {
                // Raw texts are only set when every text has a raw form.
                null
            } else {
                // The check above ensures every raw form is non-null here. The parts are separated
                // by a blank line, so "a" and "b" become "a\n\nb".
                htmlTextsWithDupes.joinToString(separator = "\n\n") { it.rawFormatString!! }
            }
            builder.setTextsHtml(htmlTexts)
            if (rawTexts != null) {
                builder.setTextsRaw(rawTexts)
            }

            // Body and big title are set only when present. Their raw form is set only when
            // conversion yields one.
            style.body?.let { body ->
                val bodyWrapper = HtmlConverter.toHtmlAndRawString(body)
                builder.setBodyHtml(bodyWrapper.htmlFormatString)
                bodyWrapper.rawFormatString?.let { builder.setBodyRaw(it) }
            }
            style.bigTitle?.let { bigTitle ->
                val bigTitleWrapper = HtmlConverter.toHtmlAndRawString(bigTitle)
                builder.setBigTitleHtml(bigTitleWrapper.htmlFormatString)
                bigTitleWrapper.rawFormatString?.let { builder.setBigTitleRaw(it) }
            }
        }
    }
}
