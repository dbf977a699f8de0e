package com.google.android.gms.internal.wear_companion

/** The counters of the notification bridge's log events. */
enum class EventCounter {
  NOTIFICATION_BRIDGED,
  NOTIFICATION_BRIDGED_WITH_ASSET,
  NOTIFICATION_FILTERED_DUPLICATE_UPDATE,
}
