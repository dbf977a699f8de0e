/*
 * Holds the notification listener model and the notification filtering model given at
 * construction. Each getter returns the same instance it was given.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.settings.notifications.NotificationFilteringModel
import com.google.android.libraries.wear.companion.settings.notifications.NotificationListenerModel

class NotificationFilteringHolder(
  private val notificationListenerModel: NotificationListenerModel,
  private val notificationFilteringModel: NotificationFilteringModel,
) {
  fun getNotificationListenerModel() = notificationListenerModel
  fun getNotificationFilteringModel() = notificationFilteringModel
}
