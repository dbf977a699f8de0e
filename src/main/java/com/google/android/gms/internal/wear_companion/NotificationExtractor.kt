package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import notification.NotificationStyle

/** Reads a posted notification's content as the style the watch shows it in. */
interface NotificationExtractor {
  fun extractNotification(
    sbn: StatusBarNotification,
    ranking: NotificationListenerService.Ranking?,
  ): NotificationStyle
}
