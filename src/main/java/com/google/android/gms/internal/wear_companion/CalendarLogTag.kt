package com.google.android.gms.internal.wear_companion

/** The log tag of the calendar list reader. */
object CalendarLogTag {
  private val tag = "CalendarFetcher".truncateTag().also { TagValidator.validateTag(it) }

  fun tag(): String = tag
}
