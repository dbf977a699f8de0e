package com.google.android.gms.internal.wear_companion

/** The log tag of the notification bridge. */
object NotificationLog {
  val tag: String = LogFlags.truncateTag("NotificationBridge").also { TagValidator.validateTag(it) }

  fun tag(): String = tag
}
