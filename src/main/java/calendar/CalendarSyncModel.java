package calendar;

import com.google.android.libraries.wear.common.result.SuccessOrFailure;
import com.google.android.libraries.wear.companion.calendar.CalendarFetchError;

import java.util.List;

import reactive.Observable;
import result.Result2;

/** Which of the phone's calendars are synced to the watch. */
public interface CalendarSyncModel {
    /** The phone's calendars by account; fails without the calendar permission. */
    Observable<Result2<List<AccountCalendarGroup>, CalendarFetchError>> getCalendars();

    Observable<SuccessOrFailure> enable(CalendarListEntry calendar);

    Observable<SuccessOrFailure> disable(CalendarListEntry calendar);
}
