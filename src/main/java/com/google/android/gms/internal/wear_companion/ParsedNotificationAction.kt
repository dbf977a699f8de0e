/*
 * Holds an action parsed from a notification and turns it into an ActionProto.
 * toNotificationAction copies the title as HTML, the intent id, the flags, the converted remote
 * inputs and an optional watch intent. The PendingIntent and the backing RemoteInput list stay on
 * this object and are not written into the proto.
 */
package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent
import androidx.core.app.RemoteInput

/**
 * Parsed notification action.
 */
data class ParsedNotificationAction(
    val title: CharSequence,
    val intent: PendingIntent,
    val intentId: String,
    val allowGeneratedReplies: Boolean,
    val remoteInputs: List<ParsedRemoteInputImpl>,
    val backingRemoteInputs: List<RemoteInput>,
    val hintDisplayActionInline: Boolean,
    val watchIntent: ParsedWatchIntentImpl?,
    val isWatchContentIntent: Boolean,
) {
    override fun toString(): String {
        return "ParsedNotificationActionImpl(title=$title, intent=$intent, intentId=$intentId" +
            ", allowGeneratedReplies=$allowGeneratedReplies, remoteInputs=$remoteInputs" +
            ", backingRemoteInputs=$backingRemoteInputs, hintDisplayActionInline=$hintDisplayActionInline" +
            ", watchIntent=$watchIntent, isWatchContentIntent=$isWatchContentIntent)"
    }

    fun toNotificationAction(): ActionProto {
        val builder = ActionProto.newBuilder()
        // The title is sent as HTML.
        builder.setTitle(HtmlConverter.toHtmlString(title))
        builder.setIntentId(intentId)
        builder.setAllowGeneratedReplies(allowGeneratedReplies)
        // The remote inputs are added to the proto in the same order as in the list.
        builder.addAllRemoteInputs(remoteInputs.map { it.toRemoteInput() })
        builder.setHintDisplayActionInline(hintDisplayActionInline)
        builder.setWatchContentIntent(isWatchContentIntent)
        // The watch intent is set only when one is present, so a null value leaves that proto
        // field unset.
        watchIntent?.let { builder.setWatchIntent(it.toProto()) }
        return builder.build()
    }
}
