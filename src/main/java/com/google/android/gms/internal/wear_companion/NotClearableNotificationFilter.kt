/*
 * Filters out notifications the system reports as not clearable, reading only that flag and
 * ignoring the ranking map and stored data item.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification

internal object NotClearableNotificationFilter : NotificationFilter() {
    override val reason = "NotificationIsNotClearable"

    override fun matches(
        statusBarNotification: StatusBarNotification,
        rankingMap: RankingMap?,
        notificationDataItem: NotificationDataItem?,
    ): Boolean {
        return statusBarNotification.isClearable.not()
    }
}
