package com.google.android.gms.internal.wear_companion

/** The log tag of the calendar list and event readers. */
object CalendarLogTag {
  private val tag = "CalendarReader".truncateTag().also { TagValidator.validateTag(it) }

  fun tag(): String = tag
}
