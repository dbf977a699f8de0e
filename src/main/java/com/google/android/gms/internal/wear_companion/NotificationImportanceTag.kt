package com.google.android.gms.internal.wear_companion

/** The log tag of the notification importance checks. */
object NotificationImportanceTag {
  private val tag: String = LogFlags.truncateTag("NotificationImportance").also { TagValidator.validateTag(it) }

  fun tag(): String = tag
}
