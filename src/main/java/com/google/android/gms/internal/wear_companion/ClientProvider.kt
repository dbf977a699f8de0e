/*
 * Creates a new DataMapCursorProcessor on each call, either for attendee rows or for reminder
 * rows, each using the matching CalendarRepository column list.
 */
package com.google.android.gms.internal.wear_companion

public object ClientProvider {
  public fun createAttendeeProcessor(): DataMapCursorProcessor<AttendeeValues> =
    DataMapCursorProcessor<AttendeeValues>(CalendarRepository.attendeeColumns)

  public fun createReminderProcessor(): DataMapCursorProcessor<ReminderValues> =
    DataMapCursorProcessor<ReminderValues>(CalendarRepository.reminderColumns)
}
