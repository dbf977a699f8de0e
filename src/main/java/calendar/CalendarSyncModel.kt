package calendar

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.calendar.CalendarFetchError
import reactive.Observable
import result.Result2

/** Which of the phone's calendars are synced to the watch. */
interface CalendarSyncModel {
  /** The phone's calendars by account; fails without the calendar permission. */
  fun getCalendars(): Observable<Result2<List<AccountCalendarGroup>, CalendarFetchError>>

  fun enable(calendar: CalendarListEntry): Observable<SuccessOrFailure>

  fun disable(calendar: CalendarListEntry): Observable<SuccessOrFailure>
}
