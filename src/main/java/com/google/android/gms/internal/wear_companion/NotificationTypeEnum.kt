package com.google.android.gms.internal.wear_companion

/** The style of a bridged notification, as the notification log info records it. */
enum class NotificationTypeEnum {
  NONE,
  INBOX,
  BIG_TEXT,
  BIG_PICTURE,
  MESSAGING,
}
