package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.settings.notifications.NotificationFilteringModel

/**
 * Bundles the two models; each getter returns the instance passed in.
 */
class NotificationFilteringHolder(
  private val notificationListenerModel: bb.f_2,
  private val notificationFilteringModel: NotificationFilteringModel,
) {
  fun getNotificationListenerModel() = notificationListenerModel
  fun getNotificationFilteringModel() = notificationFilteringModel
}
