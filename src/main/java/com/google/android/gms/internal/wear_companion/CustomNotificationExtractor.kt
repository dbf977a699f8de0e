package com.google.android.gms.internal.wear_companion

import android.service.notification.StatusBarNotification
import notification.NotificationStyle

/** Reads notifications whose content is a custom view, which the other styles can't read. */
interface CustomNotificationExtractor {
  fun isCustom(sbn: StatusBarNotification): Boolean

  fun extract(sbn: StatusBarNotification): NotificationStyle
}
