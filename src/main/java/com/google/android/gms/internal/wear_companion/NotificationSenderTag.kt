package com.google.android.gms.internal.wear_companion

/** The log tag of the notification data item sender. */
object NotificationSenderTag {
  private val TAG: String = LogFlags.truncateTag("NotificationSender").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
