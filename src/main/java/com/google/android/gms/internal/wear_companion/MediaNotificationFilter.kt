/*
 * Matches a notification when the template name stored in its extras equals the class name of the
 * platform Notification.MediaStyle. The ranking map and previously notified item are ignored.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

/** Filter that matches notifications using the media style. */
object MediaNotificationFilter : NotificationFilter() {
    override val reason: String
        get() = "MediaNotification"

    override fun matches(
        statusBarNotification: StatusBarNotification,
        rankingMap: NotificationListenerService.RankingMap?,
        notified: NotificationDataItem?,
    ): Boolean {
        // This is null when the notification sets no style; null never equals the class name, so
        // such notifications do not match.
        val style = statusBarNotification.getNotification().extras.getString("android.template")
        return style == Notification.MediaStyle::class.java.getName()
    }
}
