package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification

/** Notifications of suspended apps: kept from the watch, and reposted once no longer suspended. */
interface SuspendedNotificationSource {
  fun isSuspended(sbn: StatusBarNotification, rankingMap: RankingMap?): Boolean

  fun notificationsToRepost(rankingMap: RankingMap): List<StatusBarNotification>
}
