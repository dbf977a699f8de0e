/*
 * Filters out notifications that the injected suspension source reports as suspended. It passes
 * the source the notification and the possibly null ranking map, and never consults the stored
 * data item.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification

internal class SuspendedAppsNotificationFilter(
    private val suspendedAppsModel: SuspendedNotificationSource,
) : NotificationFilter() {
    override val reason: String = "NotificationIsSuspended"

    override fun matches(
        statusBarNotification: StatusBarNotification,
        rankingMap: RankingMap?,
        notificationDataItem: NotificationDataItem?,
    ): Boolean = suspendedAppsModel.isSuspended(statusBarNotification, rankingMap)
}
