package com.google.android.gms.internal.wear_companion

import notification.ParsedNotification

/** Hands parsed notifications to the app's own handler instead of the watch, when it asks so. */
interface OffloadingNotificationHandler : LogDumpable, offloading.OffloadingModel {
  fun shouldOffload(): Boolean

  fun offload(notification: ParsedNotification)
}
