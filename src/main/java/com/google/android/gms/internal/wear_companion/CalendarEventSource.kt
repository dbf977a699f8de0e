package com.google.android.gms.internal.wear_companion

import android.database.Cursor
import com.google.android.gms.wearable.DataMap

/** Reads the calendar event rows that may be synced to the watch; a failed query gives null. */
interface CalendarEventSource : CursorSource {
  fun getIgnoredCalendarIds(): Set<Int>

  suspend fun readVisibleEvents(cursor: Cursor): Set<DataMap>

  override suspend fun processCursor(cursor: Cursor): Any? = readVisibleEvents(cursor)

  override fun defaultValue(): Any? = null
}
