package com.google.android.gms.internal.wear_companion

import android.database.Cursor
import com.google.android.gms.wearable.DataMap

/** Reads the calendar event rows that may be synced to the watch. */
interface CalendarEventSource {
  fun getIgnoredCalendarIds(): Set<Int>

  suspend fun readVisibleEvents(cursor: Cursor): Set<DataMap>
}
