/*
 * Turns a posted status-bar notification into a content model for the watch by picking the first
 * style that applies. extractNotification tries these in order: the custom extractor when it
 * claims the notification, messaging style, text lines, big picture, big text, plain body text,
 * and finally the custom extractor again as a catch-all. The builders read the notification's
 * extras and hand avatar, message-image and big-picture decoding to the injected extractors and
 * bitmap processor. Context is used to load icons. A builder returns null to mean "not this
 * style", which moves extraction to the next candidate.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.os.BadParcelableException
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import notification.BigPictureStyle
import notification.BigTextStyle
import notification.BodyStyle
import notification.ConversationStyle
import notification.NotificationStyle as NotificationContent
import notification.TextsStyle as TextLinesContent

class NotificationModelExtractor(
    private val messageImageExtractor:
        MessageExtractor,
    private val bigPictureImageExtractor: BigPictureExtractorContract,
    private val customNotificationExtractor: CustomNotificationExtractor,
    private val context: Context,
    private val notificationImageProcessor: BitmapExtractor,
) : NotificationExtractor {

    /**
     * Returns null when the person, its icon or the loaded drawable is null; otherwise the
     * processor produces the bitmap for the given image type.
     */
    private fun loadAvatarBitmap(person: Person?, imageType: ImageType): Bitmap? {
        person?.icon?.loadDrawable(context)?.let {
            return notificationImageProcessor.fromDrawable(it, imageType)
        }
        return null
    }

    private fun buildTextLinesNotification(sbn: StatusBarNotification): TextLinesContent? {
        val textLines =
            sbn.notification.extras.getCharSequenceArray(
                    Notification.EXTRA_TEXT_LINES
                )
                ?.toList()
        val bigTitle =
            sbn.notification.extras.getCharSequence(
                Notification.EXTRA_TITLE_BIG
            )
        // An empty line array counts as absent, so the next style is tried.
        return if (textLines.isNullOrEmpty()) {
            null
        } else {
            TextLinesContent(textLines, bigTitle, getNotificationText(sbn))
        }
    }

    private fun buildCustomNotification(sbn: StatusBarNotification): NotificationContent =
        customNotificationExtractor.extract(sbn)

    private fun buildMessagingNotification(
        sbn: StatusBarNotification,
        ranking: NotificationListenerService.Ranking?,
    ): NotificationContent? {
        // A BadParcelableException while reading the style is logged and treated like a
        // notification without messaging style; both cases return null so extraction falls
        // through.
        val messagingStyle =
            try {
                NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(
                    sbn.notification
                )
            } catch (e: BadParcelableException) {
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    for (chunk in
                        "Failed to extract messaging style from notification"
                            .chunked(4064 - TAG.length)) {
                        Log.e(TAG, chunk, e)
                    }
                }
                null
            } ?: return null
        var conversationTitle: CharSequence? = null
        // Shortcut info from the ranking is only read on API 31 and later. Its long label is
        // preferred, then its short label, and this title outranks the messaging style's own. For
        // example, with an empty long label and a short label "Team", the title is "Team" even
        // when the style sets one.
        if (Build.VERSION.SDK_INT >= 31 && ranking != null) {
            val channel = ranking.conversationShortcutInfo
            if (channel != null) {
                conversationTitle = channel.longLabel
                if (TextUtils.isEmpty(conversationTitle)) {
                    conversationTitle = channel.shortLabel
                }
            }
        }
        val messagingStyleTitle = messagingStyle.conversationTitle
        // An empty messaging-style title becomes null, so it can't mask the absence of a title.
        val messagingStyleTitleOrNull =
            messagingStyleTitle?.let {
                if (messagingStyleTitle.isNotEmpty()) messagingStyleTitle else null
            }
        val title: CharSequence? = conversationTitle ?: messagingStyleTitleOrNull
        val messages = mutableListOf<ConversationStyle.Message>()
        val user = messagingStyle.user
        // This holds the user's key, not the name; it is passed on as deviceUserKey.
        val userName = user.key
        val userImage = loadAvatarBitmap(user, ImageType.MESSAGE_DEVICE_AVATAR)
        messagingStyle.messages.forEach { message ->
            val senderName = message.person?.name ?: user.name
            val senderKey = if (message.person?.name == null) user.key else message.person?.key
            // The avatar still comes from message.person, so when that is null the sender icon is
            // null even though the name and key fall back to the user.
            val senderImage =
                loadAvatarBitmap(
                    message.person,
                    ImageType.MESSAGE_SENDER_AVATAR,
                )
            messages.add(
                ConversationStyle.Message(
                    senderName = senderName,
                    key = senderKey,
                    senderIcon = senderImage,
                    text = message.text,
                    timestamp = message.timestamp,
                    data =
                        if (messageImageExtractor.hasImage(message)) {
                            messageImageExtractor.extract(message)
                        } else {
                            null
                        },
                )
            )
        }
        return ConversationStyle(
            title = title,
            deviceUser = user.name,
            deviceUserKey = userName,
            deviceUserAvatar = userImage,
            messages = messages,
            isGroupConversation = messagingStyle.isGroupConversation,
        )
    }

    private fun getNotificationText(sbn: StatusBarNotification) =
        sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT)

    override fun extractNotification(
        sbn: StatusBarNotification,
        ranking: NotificationListenerService.Ranking?,
    ): NotificationContent {
        // The custom check runs first, so a notification the custom extractor claims is never
        // reinterpreted as a standard style.
        if (customNotificationExtractor.isCustom(sbn)) {
            return buildCustomNotification(sbn)
        }
        buildMessagingNotification(sbn, ranking)?.let {
            return it
        }
        // Order for building notifications:
        // 1. TextLines
        // 2. BigPicture
        // 3. BigText
        // 4. Others
        buildTextLinesNotification(sbn)?.let {
            return it
        }
        val extras = sbn.notification.extras
        var bigPictureNotification: NotificationContent? = null
        // If extract returns null for a reported big picture, extraction does not stop; it falls
        // through to big text.
        if (bigPictureImageExtractor.hasBigPicture(extras)) {
            bigPictureImageExtractor.extract(extras, context)?.let {
                val bigTitle = extras.getCharSequence(Notification.EXTRA_TITLE_BIG)
                val summaryText = extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT)
                bigPictureNotification =
                    BigPictureStyle(
                        bigPicture = it,
                        bigTitle = bigTitle,
                        body = getNotificationText(sbn),
                        summary = summaryText,
                    )
            }
        }
        var notification = bigPictureNotification
        if (notification == null) {
            val bigText = sbn.notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)
            val title = sbn.notification.extras.getCharSequence(Notification.EXTRA_TITLE_BIG)
            // Big text style applies when either the big text or the big title is non-empty. For
            // example, a big title without big text still yields BigTextStyle with a null bigText.
            if (bigText.isNullOrEmpty() && title.isNullOrEmpty()) {
                notification = null
            } else {
                notification =
                    BigTextStyle(
                        bigText,
                        getNotificationText(sbn),
                        title,
                    )
            }
            if (notification == null) {
                notification =
                    getNotificationText(sbn)?.let { BodyStyle(it) }
                // With no text at all, the custom extractor is the last resort, so the method
                // always returns a non-null model.
                if (notification == null) {
                    return buildCustomNotification(sbn)
                }
            }
        }
        return notification
    }

    companion object {
        private val TAG =
            TagValidator.classTagFactory.getClassTag(NotificationModelExtractor::class.java)
    }
}
