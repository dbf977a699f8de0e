/*
 * Matches a notification whenever the injected MutedAppsModel reports it as muted, ignoring the
 * ranking map and the previously notified item. It labels such matches with the AppIsBlockedByUser
 * reason. Its dump output nests the model's own logs one indent level below the base filter's
 * lines.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

/** Filter that checks if a notification comes from an app the user has muted. */
class AppBlockedByUserFilter(
    private val mutedAppsModel: MutedAppsModel,
) : NotificationFilter() {
    override val reason: String = "AppIsBlockedByUser"

    override fun matches(
        statusBarNotification: StatusBarNotification,
        rankingMap: NotificationListenerService.RankingMap?,
        notified: NotificationDataItem?,
    ): Boolean {
        return mutedAppsModel.isMuted(statusBarNotification)
    }

    @Throws(InterruptedException::class)
    override fun dumpLogs(writer: IndentingPrintWriter) {
        super.dumpLogs(writer)
        writer.indentLevel = writer.indentLevel + 1
        try {
            mutedAppsModel.dumpLogs(writer)
        } finally {
            // Restored in finally so an InterruptedException from the model's dump does not leave
            // later output indented.
            writer.indentLevel = writer.indentLevel - 1
        }
    }
}
