/*
 * Holds a parsed remote input and converts it into a RemoteInputProto, turning its label and
 * choices into HTML strings.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap

data class ParsedRemoteInputImpl(
    val resultKey: String,
    val label: CharSequence?,
    val choices: List<CharSequence>,
    val allowFreeFormInput: Boolean
) {
    /**
     * Each choice becomes HTML and goes into a DataMap under "choices_html", which is set as the
     * proto's data. A null label leaves the proto's label unset.
     */
    fun toRemoteInput(): RemoteInputProto {
        val converted = DataMap()

        val builder = RemoteInputProto.newBuilder()
        val choiceNames =
            choices.map { HtmlConverter.toHtmlString(it) }.toTypedArray()

        converted.putStringArray("choices_html", choiceNames)
        builder.resultKey = resultKey
        builder.allowFreeFormInput = allowFreeFormInput
        builder.data = converted
        label?.let {
            builder.setLabel(HtmlConverter.toHtmlString(it))
        }
        return builder.build()
    }

    companion object
}
