/*
 * Lists the notification-bridging events counted through the Counter interface: bridging itself,
 * bridging with an asset, resize and compression outcomes, and filtered duplicate updates.
 */
package com.google.android.gms.internal.wear_companion

internal enum class NotificationBridgeCounter : Counter {
  NOTIFICATION_BRIDGED,
  NOTIFICATION_BRIDGED_WITH_ASSET,
  NOTIFICATION_BRIDGED_WITH_ASSET_RESIZED_SUCCESS,
  NOTIFICATION_BRIDGED_WITH_ASSET_RESIZED_FAILURE,
  NOTIFICATION_BRIDGED_WITH_ASSET_COMPRESSION_SUCCESS,
  NOTIFICATION_BRIDGED_WITH_ASSET_COMPRESSION_FAILURE,
  NOTIFICATION_FILTERED_DUPLICATE_UPDATE;

  // Always throws.
  override fun counterName(): String =
    throw NullPointerException()
}
