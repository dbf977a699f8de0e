package com.google.android.gms.internal.wear_companion

import android.service.notification.StatusBarNotification

/** Keeps the bridged notification data items in step with dismissals on either side. */
interface DismissalHandler {
  fun start()

  fun onNotificationDismissedOnPhone(sbn: StatusBarNotification)

  fun dismissOnPhone(notifKey: String)
}
