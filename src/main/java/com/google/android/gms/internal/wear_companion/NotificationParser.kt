package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

/** Turns a posted notification into the parsed form sent to the watch, and into a call when it is one. */
interface NotificationParser {
  fun parseCall(sbn: StatusBarNotification, appContext: Context): NotificationCall?

  fun parse(
    sbn: StatusBarNotification,
    ranking: NotificationListenerService.Ranking?,
    asUpdate: Boolean,
  ): ParsedNotificationImpl
}
