package calendar

/** The calendars of one account on the phone, primary ones first. */
data class AccountCalendarGroup(val accountName: String, val calendars: List<CalendarListEntry>)
