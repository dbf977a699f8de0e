/*
 * Offers one conversion step that takes a notification data item and extra notification data, and
 * calls prepare on the item's notification before anything else.
 */
package com.google.android.gms.internal.wear_companion

import extras.ExtraNotificationData

object NotificationActionMapper {
    fun convert(notificationDataItem: NotificationDataItem, extraNotificationData: ExtraNotificationData): NotificationDataItem {
        val notification = notificationDataItem.notification
        notification.prepare()
        // Always fails after reading the notification data.
        throw NullPointerException()
    }
}
