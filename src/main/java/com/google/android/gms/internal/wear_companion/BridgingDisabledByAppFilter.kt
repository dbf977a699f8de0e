/*
 * Matches a notification whenever BridgeModeModel reports it as not bridgeable, so the result is
 * the negation of the model's answer. The ranking map and previously notified item are not
 * consulted. In the dump, the model's logs are written one indent level deeper than the base
 * filter's output.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

/**
 * Filter that checks if bridging has been disabled by the app for a notification.
 */
class BridgingDisabledByAppFilter(
    private val bridgeModeModel: BridgeModeModel,
) : NotificationFilter() {
    override val reason: String = "BridgingDisabledByApp"

    override fun matches(
        statusBarNotification: StatusBarNotification,
        rankingMap: NotificationListenerService.RankingMap?,
        notified: NotificationDataItem?,
    ): Boolean {
        return !bridgeModeModel.isBridgeable(statusBarNotification)
    }

    @Throws(InterruptedException::class)
    override fun dumpLogs(writer: IndentingPrintWriter) {
        super.dumpLogs(writer)
        writer.indentLevel = writer.indentLevel + 1
        try {
            bridgeModeModel.dumpLogs(writer)
        } finally {
            // Restored in finally so an interrupted model dump does not leave the writer indented.
            writer.indentLevel = writer.indentLevel - 1
        }
    }
}
