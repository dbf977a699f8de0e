package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification

/** The log tag of the notification filter model. */
internal val FILTER_MODEL_TAG: String =
  LogFlags.truncateTag("NotificationFilterModel").also { TagValidator.validateTag(it) }

/** Decides whether a posted notification is kept from the watch, and why. */
interface FilterModel : LogDumpable {
  fun findFilterResult(
    sbn: StatusBarNotification,
    rankingMap: RankingMap?,
    currentNotificationData: NotificationDataItem?,
  ): FilterResult
}
