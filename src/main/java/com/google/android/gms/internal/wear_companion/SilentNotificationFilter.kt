/*
 * Filters notifications that the silent-notification model says should be dropped, reporting the
 * reason "SilentNotification". matches looks up the notification's channel in the ranking map when
 * one is given and passes it to the model, which may receive null. dumpLogs adds the model's own
 * dump one indent level deeper.
 */
package com.google.android.gms.internal.wear_companion

import android.app.NotificationChannel
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

class SilentNotificationFilter(
    private val silentNotificationFilterModel: SilentNotificationFilterModel
) : NotificationFilter() {
    override val reason: String = "SilentNotification"

    override fun matches(
        statusBarNotification: StatusBarNotification,
        rankingMap: NotificationListenerService.RankingMap?,
        notificationDataItem: NotificationDataItem?,
    ): Boolean {
        var channel: NotificationChannel? = null
        if (rankingMap != null) {
            val ranking = NotificationListenerService.Ranking()
            // getRanking fills ranking in place and returns false when the key isn't in the map;
            // the channel then stays null.
            if (rankingMap.getRanking(statusBarNotification.key, ranking)) {
                channel = ranking.channel
            }
        }
        return silentNotificationFilterModel.shouldFilter(statusBarNotification, channel)
    }

    override fun dumpLogs(writer: IndentingPrintWriter) {
        super.dumpLogs(writer)
        writer.indentLevel = writer.indentLevel + 1
        // The finally block restores the indent level even if the model's dump throws, so later
        // dump output isn't shifted.
        try {
            silentNotificationFilterModel.dumpLogs(writer)
        } finally {
            writer.indentLevel = writer.indentLevel - 1
        }
    }
}
