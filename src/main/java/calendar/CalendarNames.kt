package calendar

/** The calendars of one account, as the calendar fetcher and the sync model name them. */
typealias AvailableCalendar = AccountCalendarGroup

typealias Calendar = AccountCalendarGroup

/** One calendar of the phone, as the sync model's toggles name it. */
typealias CalendarInfo = CalendarListEntry
