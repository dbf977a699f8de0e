package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import androidx.annotation.CallSuper

/**
 * Represents a filter strategy that determines whether a notification should be filtered out during a
 * notification sync or not.
 *
 * @property reason The reason for the filtering. Used for logging purposes.
 */
sealed class NotificationFilter : LogDumpable {
    /**
     * Shown in the filter-model log line for a match and in dumpLogs output.
     */
    abstract val reason: String

    /**
     * Whether the [statusBarNotification] matches the strategy for this filter and should therefore be filtered
     */
    abstract fun matches(statusBarNotification: StatusBarNotification, rankingMap: RankingMap?, notificationDataItem: NotificationDataItem?): Boolean

    /**
     * Overrides must call super so that each filter's dump starts with its reason line.
     */
    @CallSuper
    override fun dumpLogs(writer: IndentingPrintWriter) {
        writer.println("Filter reason [$reason]")
    }
}
