package com.google.android.gms.internal.wear_companion

/** The log tag of the calendar sync manager. */
object CalendarSyncLog {
  private val TAG: String = LogFlags.truncateTag("CalendarSyncManager").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
