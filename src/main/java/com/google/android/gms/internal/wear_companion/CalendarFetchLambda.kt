/*
 * Logs the fetch at INFO, asks the model's calendar fetcher for calendars, and stores the result,
 * success or error, as the new value of the result stream. Callers read the outcome from that
 * store, not from a return value.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

import calendar.Calendar
import com.google.android.libraries.wear.companion.calendar.CalendarFetchError

import result.Result2

internal class CalendarFetchLambda(
  private val model: CalendarSyncModelImpl,
  private val resultStream: StateStore<Result2<List<Calendar>, CalendarFetchError>>,
) {
  suspend operator fun invoke() {
    val tag = CalSyncModelTag.getTag()
    if (Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "Fetching list of available calendars.".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    // A failed fetch is reported as a read error.
    val data: Result2<List<Calendar>, CalendarFetchError> =
      model.calendarFetcher.fetchCalendars().flatMapError {
        Result2.failure(CalendarFetchError.CALENDAR_READ_ERROR)
      }

    resultStream.setValue(data)
  }
}
