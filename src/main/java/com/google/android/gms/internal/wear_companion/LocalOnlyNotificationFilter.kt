/*
 * Flags notifications carrying the local-only bit, and separately decides when a watch dismissal
 * of one should be ignored, using a fixed set of exempt packages. Its log dump adds that set
 * beneath the base filter's reason line.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Notification
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification

/** Filters notifications that are [FLAG_LOCAL_ONLY] */
internal object LocalOnlyNotificationFilter : NotificationFilter() {
    override val reason = "NotificationIsLocalOnly"

    /**
     * Each indent increase is undone in a finally block, so a failure while writing cannot leave
     * the shared writer indented for later dumps.
     */
    override fun dumpLogs(writer: IndentingPrintWriter): Unit = with(writer) {
        super.dumpLogs(this)
        indentLevel += 1
        try {
            print("Non dismissible apps: [")
            indentLevel += 1
            try {
                nonDismissiblePackages.joinTo(this, ",\n", "\n", "\n")
            } finally {
                indentLevel -= 1
            }
            println(']')
        } finally {
            indentLevel -= 1
        }
    }

    /** Package names of local only notifications that should NOT be dismissible from the watch */
    private val nonDismissiblePackages = setOf("com.google.android.apps.messaging")

    /**
     * Masks the flags with FLAG_LOCAL_ONLY, so any other flags set alongside it do not affect the
     * result.
     */
    override fun matches(
        statusBarNotification: StatusBarNotification,
        rankingMap: RankingMap?,
        notificationDataItem: NotificationDataItem?,
    ): Boolean = statusBarNotification.notification.flags.and(Notification.FLAG_LOCAL_ONLY) != 0

    /**
     * True only for local-only notifications whose package is outside the exempt set. A local-only
     * notification from an exempt package returns false.
     */
    fun isDismissibleLocalOnly(statusBarNotification: StatusBarNotification): Boolean {
        return matches(statusBarNotification, rankingMap = null, notificationDataItem = null) &&
            !nonDismissiblePackages.contains(statusBarNotification.packageName)
    }
}
