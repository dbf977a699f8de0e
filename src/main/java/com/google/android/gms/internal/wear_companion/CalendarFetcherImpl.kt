package com.google.android.gms.internal.wear_companion

import android.net.Uri
import android.provider.CalendarContract

import calendar.Calendar
import result.Result2

/**
 * Fetches the calendars on the device that have event sync enabled.
 */
class CalendarFetcherImpl(
  /** Processor for the rows returned by the calendar query. */
  private val calendarSyncProcessor: CalendarSyncCursorProcessor,
  private val contentResolverManager: CalendarContentResolver,
) : SuspendLoader<Calendar> {
  override suspend fun fetchCalendars(): Result2<List<Calendar>, Unit> {
    val calendarsUri: Uri = CalendarContract.Calendars.CONTENT_URI
    val projection: Array<String> = CalendarProjection.getProjection()
    // Only calendars with event sync turned on are returned. They are ordered by account and then
    // by display name, so each account's calendars come together.
    return contentResolverManager.query(
      uri = calendarsUri,
      cursorProcessor = calendarSyncProcessor,
      projection = projection,
      selection = "sync_events=1",
      sortOrder = "account_name ASC, calendar_displayName ASC"
    )
  }
}
