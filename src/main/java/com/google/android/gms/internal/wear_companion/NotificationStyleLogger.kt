/*
 * Reports bridged and duplicate-filtered notifications to the event logger. Each event carries the
 * phone as source, a style category and the app name when one is known. onBridged also increments
 * NOTIFICATION_BRIDGED_WITH_ASSET for big-picture notifications, and for conversations in which
 * any message has a sender icon or data.
 */
package com.google.android.gms.internal.wear_companion

import notification.BigPictureStyle
import notification.BigTextStyle
import notification.ConversationStyle
import notification.ParsedNotification
import notification.TextsStyle

class NotificationStyleLogger(private val eventLogger: EventLoggerFactory) : ListenerRegistry {

    override fun onBridged(notification: ParsedNotification) {
        // TextsStyle is reported as INBOX. Any style not listed, including none, becomes NONE.
        val notificationType = when (notification.style) {
            is TextsStyle -> NotificationTypeEnum.INBOX
            is BigTextStyle -> NotificationTypeEnum.BIG_TEXT
            is BigPictureStyle -> NotificationTypeEnum.BIG_PICTURE
            is ConversationStyle -> NotificationTypeEnum.MESSAGING
            else -> NotificationTypeEnum.NONE
        }

        val instance1 = NotificationLogInfo.newBuilder()
        instance1.setSource(NotificationSource.PHONE)
        instance1.setNotificationStyle(notificationType)
        val appName = notification.appName
        if (appName != null) {
            instance1.setAppName(appName)
        }
        // The value returned by build() is not kept. setNotificationInfo below receives the
        // builder itself.
        instance1.build()

        // The event is reported with its counter.
        val counter = EventCounter.NOTIFICATION_BRIDGED
        val eventBuilder = CompanionLogEvent.newBuilder()
        eventBuilder.setNotificationInfo(instance1)
        eventLogger.incrementCounter(counter, eventBuilder.build())

        // The asset counter comes in addition to the bridged counter, so a big-picture
        // notification increments both.
        when (val style = notification.style) {
            is BigPictureStyle -> {
                val assetCounter = EventCounter.NOTIFICATION_BRIDGED_WITH_ASSET
                val assetEventBuilder = CompanionLogEvent.newBuilder()
                assetEventBuilder.setNotificationInfo(instance1)
                eventLogger.incrementCounter(assetCounter, assetEventBuilder.build())
            }

            is ConversationStyle -> {
                // any() is false for an empty message list, so a conversation with no messages
                // gets no asset event.
                val hasMessageAssets = style.messages.any {
                    it.senderIcon != null || it.data != null
                }

                if (hasMessageAssets) {
                    val assetCounter = EventCounter.NOTIFICATION_BRIDGED_WITH_ASSET
                    val assetEventBuilder = CompanionLogEvent.newBuilder()
                    assetEventBuilder.setNotificationInfo(instance1)
                    eventLogger.incrementCounter(assetCounter, assetEventBuilder.build())
                }
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Builds the same info as onBridged but increments only the filtered-duplicate counter, with
     * no asset check.
     */
    override fun onDuplicateUpdate(notification: ParsedNotification) {
        val notificationType = when (notification.style) {
            is TextsStyle -> NotificationTypeEnum.INBOX
            is BigTextStyle -> NotificationTypeEnum.BIG_TEXT
            is BigPictureStyle -> NotificationTypeEnum.BIG_PICTURE
            is ConversationStyle -> NotificationTypeEnum.MESSAGING
            else -> NotificationTypeEnum.NONE
        }

        val instance1 = NotificationLogInfo.newBuilder()
        instance1.setSource(NotificationSource.PHONE)
        instance1.setNotificationStyle(notificationType)
        val appName = notification.appName
        if (appName != null) {
            instance1.setAppName(appName)
        }
        instance1.build()

        // The event is reported with its counter.
        val counter = EventCounter.NOTIFICATION_FILTERED_DUPLICATE_UPDATE
        val eventBuilder = CompanionLogEvent.newBuilder()
        eventBuilder.setNotificationInfo(instance1)
        eventLogger.incrementCounter(counter, eventBuilder.build())
    }
}
