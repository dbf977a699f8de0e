package com.google.android.gms.internal.wear_companion

import android.service.notification.StatusBarNotification

/** Tells the watch which phone notifications were dismissed on the phone. */
interface NotificationDismissalSyncer {
  fun onNotificationPosted(sbn: StatusBarNotification)

  fun sendNotificationDismissal(sbn: StatusBarNotification)
}
