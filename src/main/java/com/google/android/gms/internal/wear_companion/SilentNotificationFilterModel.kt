package com.google.android.gms.internal.wear_companion

import android.app.NotificationChannel
import android.service.notification.StatusBarNotification

/** Whether a silent notification (by its channel) is kept from the watch. */
interface SilentNotificationFilterModel : LogDumpable {
  fun start()

  fun stop()

  fun shouldFilter(sbn: StatusBarNotification, channel: NotificationChannel?): Boolean
}
