package com.google.android.gms.internal.wear_companion

/** Where a logged notification comes from. */
enum class NotificationSource {
  PHONE,
}
