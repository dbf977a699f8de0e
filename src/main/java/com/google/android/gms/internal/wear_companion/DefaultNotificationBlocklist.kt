/*
 * Flags notifications as blocked when they come from a fixed set of system packages, and reports a
 * constant reason tag. The match looks only at the posting package, and the log dump adds that
 * package list under the base filter's output.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

/**
 * Filter matching notifications from a fixed set of system packages.
 */
internal object DefaultNotificationBlocklist : NotificationFilter() {
  private const val BLOCKED_BY_DEFAULT_TAG = "AppIsBlockedByDefault"

  private val blockedPackages = setOf(
    "android",
    "com.android.systemui",
    "com.android.vending",
    "com.android.phone",
    "com.google.android.dialer",
  )

  override val reason: String
    get() = BLOCKED_BY_DEFAULT_TAG

  override fun matches(
    statusBarNotification: StatusBarNotification,
    rankingMap: NotificationListenerService.RankingMap?,
    notificationDataItem: NotificationDataItem?,
  ): Boolean {
    // Ranking and data item are ignored, so every notification from a listed package matches.
    return statusBarNotification.packageName in blockedPackages
  }

  @Throws(InterruptedException::class)
  override fun dumpLogs(writer: IndentingPrintWriter) {
    super.dumpLogs(writer)
    writer.indentLevel += 1
    try {
      writer.print("Blocked apps: [")
      writer.indentLevel += 1
      try {
        // Puts each package on its own line with a trailing comma between entries, and newlines
        // before the first and after the last so the closing bracket starts a fresh line.
        blockedPackages.joinTo(writer, prefix = "\n", postfix = "\n", separator = ",\n")
      } finally {
        writer.indentLevel -= 1
      }
      writer.println(']')
    } finally {
      writer.indentLevel -= 1
    }
  }
}
