/*
 * Never matches, whatever notification, ranking or earlier item is passed. As a result, no
 * notification is excluded for the DuplicateNotificationUpdate reason. Its dump adds two fixed
 * lines after the base filter output, stating that the duplicate-update feature is not enabled.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

/**
 * Filter for duplicate notification updates.
 */
class DuplicateNotificationUpdateFilter
    (
    private val featureFlags: SessionComponent,
    private val notificationDataCache: DuplicateNotificationKeyTracker,
) : NotificationFilter() {
    override val reason: String = "DuplicateNotificationUpdate"

    override fun matches(
        statusBarNotification: StatusBarNotification,
        rankingMap: NotificationListenerService.RankingMap?,
        notified: NotificationDataItem?,
    ): Boolean {
        return false
    }

    @Throws(InterruptedException::class)
    override fun dumpLogs(writer: IndentingPrintWriter) {
        super.dumpLogs(writer)
        // Both lines are constant; nothing from the constructor dependencies is printed.
        writer.println("DuplicateNotificationDataCache")
        writer.println("Duplicate Notification Update Feature is not Enabled.")
    }
}
