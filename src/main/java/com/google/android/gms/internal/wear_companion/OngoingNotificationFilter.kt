/*
 * Filters out ongoing notifications, judged only by the notification's ongoing flag. The ranking
 * map and stored data item are ignored.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification

internal object OngoingNotificationFilter : NotificationFilter() {
    override val reason = "NotificationIsOngoing"

    override fun matches(
        statusBarNotification: StatusBarNotification,
        rankingMap: RankingMap?,
        notificationDataItem: NotificationDataItem?,
    ): Boolean {
        return statusBarNotification.isOngoing
    }
}
